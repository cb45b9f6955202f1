package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an input stream to an output stream up to its end.
 */
public class In2OutStream {

	public InputStream in;
	public OutputStream out;

	public In2OutStream(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	public void copy() throws IOException {
		byte[] buf = new byte[4096];
		int n;
		// The loop copies until -1. Neither stream is closed here.
		while ((n = in.read(buf)) >= 0)
			out.write(buf, 0, n);
	}
}
