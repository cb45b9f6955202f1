/*
 * Transforms bytes read from a wrapped stream through a com.lordara.cryptox.Cipher. fillBuffer
 * reads raw bytes through the superclass's read into inputBuffer and runs update into
 * outputBuffer; read, skip and available then serve the window from readPos up to validEnd. At end
 * of input, the cipher's doFinal output is served once, and close runs doFinal and discards its
 * output if reading never reached the end.
 */
package com.lordara.cryptox;

import java.io.IOException;
import java.io.InputStream;

public class CipherInputStream extends javax.crypto.CipherInputStream {
	private static int bufferSize = 1024;

	protected Cipher cipher;

	private boolean finished = false;

	private int pendingCount = 0;

	private byte[] inputBuffer = null;

	private int readPos = 0;

	private int validEnd = 0;

	private byte[] outputBuffer = null;

	public CipherInputStream(InputStream is, Cipher cipher) {
		super(is);
		this.cipher = cipher;
		// outputBuffer is sized for one full input chunk of bufferSize bytes; fillBuffer enlarges
		// it when doFinal needs more.
		outputBuffer = new byte[cipher.getOutputSize (bufferSize) ];
		inputBuffer = new byte[bufferSize];
		readPos = 0;
		validEnd = 0;
	}

	protected CipherInputStream(InputStream is) {
		this (is,  new NullCipher() );
	}

	@Override
	public int read() throws IOException {
		if (readPos == validEnd) {
			if (fillBuffer() < 0) {
				return -1;
			}
		}

		return outputBuffer[readPos++] & 0xFF;
	}

	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (readPos >= validEnd) {
			if (fillBuffer() == -1) return -1;
		}

		// Reads never span refills: at most the bytes left in the current window are returned, so
		// 300 left with len 1024 gives 300.
		if ((len >= (validEnd - readPos))) {
			len = (validEnd - readPos);
		}

		if (!(len == 0 || b == null)) {
			System.arraycopy(outputBuffer, readPos, b, off, len);
		}

		readPos += len;

		return len;
	}

	@Override
	public long skip(long n) throws IOException {
		if (n < 0) {
			return 0;
		}

		byte[] b = new byte[bufferSize];
		long bytesSkipped = 0;
		long readAmount = 0;

		while (n > 0) {
			if (n > bufferSize) {
				readAmount = read (b);
			} else {
				readAmount = read (b, 0, (int) n);
			}

			if (readAmount == -1) return bytesSkipped;

			bytesSkipped += readAmount;
			n -= readAmount;
		}

		return bytesSkipped;
	}

	@Override
	public int available() throws IOException {
		// Counts only processed bytes waiting in outputBuffer, not unread bytes of the wrapped
		// stream.
		return validEnd - readPos;
	}

	@Override
	public void close() throws IOException {
		if (!finished) {
			finished = true;
			int neededSize = cipher.getOutputSize (0);

			if (null != outputBuffer) {
				if (neededSize > outputBuffer.length) {
					outputBuffer = new byte[neededSize];
				}

				try {
					cipher.doFinal(outputBuffer, 0);
				} catch (Exception e) {
					throw new IOException(e.toString());
				}
			} else {
				try {
					cipher.doFinal();
				} catch (Exception e) {
					throw new IOException(e.toString());
				}
			}
		}

		super.close();
	}

	private int fillBuffer() throws IOException {
		int bytesAvailable = super.available();
		// Reads at most one full inputBuffer, and asks for at least one byte when none are
		// reported available, so the read blocks instead of returning zero.
		if (bytesAvailable > inputBuffer.length) {
			bytesAvailable = inputBuffer.length;
		} else {
			if (bytesAvailable == 0) {
				bytesAvailable = 1;
			}
		}

		int bytesRead = super.read(inputBuffer, 0, bytesAvailable);
		if (bytesRead == -1) {
			// The finished flag makes doFinal run once; later end-of-stream reads return -1
			// directly.
			if (!finished) {
				finished = true;
				int neededSize = cipher.getOutputSize (0);
				if (neededSize > outputBuffer.length) {
					outputBuffer = new byte[neededSize];
				}

				try {
					bytesRead = cipher.doFinal(outputBuffer, 0);

					if (bytesRead == 0) {
						return -1;
					}
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new IOException(e.toString());
				}

				validEnd = bytesRead;
				readPos = 0;
			}

			return bytesRead;
		} else {
			try {
				bytesRead = cipher.update(inputBuffer, 0, bytesRead, outputBuffer, 0);

				// An update that yields nothing, such as while a block is still incomplete,
				// triggers another read rather than returning zero.
				if (bytesRead == 0) {
					return fillBuffer();
				} else {
					readPos = 0;
					validEnd = bytesRead;
					return validEnd;
				}
			} catch (javax.crypto.ShortBufferException e) {
				throw new IOException(e.getMessage());
			}
		}
	}

	@Override
	public boolean markSupported() {
		return false;
	}
}
