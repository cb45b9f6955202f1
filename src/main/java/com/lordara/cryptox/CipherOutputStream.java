/*
 * Transforms everything written through a com.lordara.cryptox.Cipher: each write runs update and
 * passes on any bytes produced, and close runs doFinal once, writes its output, then flushes and
 * closes.
 */
package com.lordara.cryptox;

import java.io.IOException;
import java.io.OutputStream;

public class CipherOutputStream extends javax.crypto.CipherOutputStream {
	protected Cipher cipher;
	private boolean closed = false;
	private byte[] singleByteBuf = new byte[1];

	public CipherOutputStream(OutputStream os, Cipher cipher) {
		super(os);
		this.cipher = cipher;
	}

	public CipherOutputStream(OutputStream os) {
		this(os, new NullCipher());
	}

	@Override
	public void write(int b) throws IOException {
		singleByteBuf[0] = (byte) b;
		write(singleByteBuf, 0, 1);
	}

	@Override
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		byte[] output = cipher.update(b, off, len);
		if (output != null) {
			// Writes go straight to the wrapped stream through the inherited out field.
			out.write(output, 0, output.length);
		}
	}

	@Override
	public void flush() throws IOException {
		super.flush();
	}

	@Override
	public void close() throws IOException {
		// The closed flag makes a second close a no-op, so doFinal runs once.
		if (closed) {
			return;
		}
		closed = true;
		try {
			byte[] output = cipher.doFinal();

			if (output != null) {
				out.write(output, 0, output.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}

		flush();
		super.close();
	}
}
