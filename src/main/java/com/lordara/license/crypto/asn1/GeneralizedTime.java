/*
 * Holds a GeneralizedTime value as text, read from and written as raw bytes in the platform
 * default charset.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GeneralizedTime extends ASN1 {
	public String time;

	public GeneralizedTime() {
		TYPE = ASN1Type.GeneralizedTime;
	}

	public GeneralizedTime(String time) {
		this();
		this.time = time;
	}

	@Override
	public void decode(InputStream is, int length) throws IOException {

		byte[] encoded = readContents(is, length);
		this.time = new String(encoded);
	}

	private static byte[] readContents(InputStream is, int length)
			throws IOException {
		// Negative lengths, including the -1 used for indefinite length, are rejected.
		if (length < 0)
			throw new IOException("잘못된 길이: " + length);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(length, 8192));
		int remaining = length;
		// Reads in pieces of at most 8192 bytes, so a length of 20000 is read as 8192, 8192 and
		// 3616. A length of 0 gives an empty string.
		while (remaining > 0) {
			byte[] chunk = new byte[Math.min(remaining, 8192)];
			ASN1Util.fillArray(chunk, is);
			bos.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}
		return bos.toByteArray();
	}

	@Override
	public void encode(OutputStream os) throws IOException {
		os.write(time.getBytes());
	}

	@Override
	public Object getValue() {
		return time;
	}

	@Override
	public void setValue(Object value) {
		this.time = (String) value;
	}

	@Override
	public String toString() {
		return super.toString() + time;
	}
}
