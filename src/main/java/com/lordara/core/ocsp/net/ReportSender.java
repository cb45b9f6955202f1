package com.lordara.core.ocsp.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of an HTTP response: reads at most <code>size</code> bytes from the connection, or up
 * to its end when the size is not known (-1). Closing it leaves the connection open.
 */
public class ReportSender extends InputStream
{
	public InputStream in;
	public int remaining;

	public ReportSender(InputStream in, int size)
	{
		this.in = in;
		// A negative size means the length is unknown: reads pass through, and remaining never
		// counts down.
		this.remaining = size;
	}

	@Override
	public int read() throws IOException
	{
		if (remaining == 0)
			return -1;
		int c = in.read();
		if (c >= 0 && remaining > 0)
			remaining--;
		return c;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (remaining == 0)
			return -1;
		// Caps the read at what is left, so bytes beyond this body are never consumed.
		if (remaining > 0 && len > remaining)
			len = remaining;
		int n = in.read(b, off, len);
		if (n > 0 && remaining > 0)
			remaining -= n;
		return n;
	}
}
