package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Input of DERCoder: counts the bytes read, so that an element knows its encoded length, and
 * can give one byte back (to look for the end-of-contents octets of an indefinite length).
 */
public class DERDecodeInputStream extends PushbackInputStream {

	public int pos = 0;

	public DERDecodeInputStream(InputStream in) {
		// Two bytes of pushback are allowed, and Constructed gives back one at a time.
		super(in, 2);
	}

	public int getPos() {
		return pos;
	}

	public int read() throws IOException {
		int b = super.read();
		if (b >= 0)
			pos++;
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		if (n > 0)
			pos += n;
		return n;
	}

	public void unread(int b) throws IOException {
		super.unread(b);
		// pos moves back with the byte, so the byte is not counted twice when it is read again.
		pos--;
	}
}
