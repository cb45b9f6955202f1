/*
 * Base class for the content handlers in this package; sureRead fills the whole buffer across
 * short reads and fails with IOException if the stream ends first.
 */
package com.lordara.net.application;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;

public abstract class FullReadContentHandler extends ContentHandler {

	public void sureRead(InputStream is, byte[] buf) throws IOException {
		int offset = 0, cnt = buf.length;
		while (cnt > 0) {
			int read = is.read(buf, offset, cnt);
			// end of stream before the buffer is filled
			if (read < 0)
				throw new IOException("Can't read complete content");
			cnt -= read;
			offset += read;
		}
	}
}
