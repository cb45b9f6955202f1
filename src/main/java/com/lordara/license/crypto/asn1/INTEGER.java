/*
 * Holds an ASN.1 INTEGER as a BigInteger whose contents are big-endian two's complement.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class INTEGER extends ASN1 {
	public BigInteger value;

	public INTEGER() {
		TYPE = ASN1Type.Integer;
	}

	public INTEGER(int value) {
		this();
		this.value = BigInteger.valueOf(value);
	}

	public INTEGER(BigInteger value) {
		this();
		this.value = value;
	}

	@Override
	public void decode(InputStream is, int length) throws IOException {

		byte[] encoded = readContents(is, length);
		// Contents 00 80 decode to 128 and 80 decodes to -128. Zero-length contents make the
		// BigInteger constructor throw NumberFormatException.
		this.value = new BigInteger(encoded);
	}

	private static byte[] readContents(InputStream is, int length)
			throws IOException {
		if (length < 0)
			throw new IOException("잘못된 길이: " + length);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(length, 8192));
		int remaining = length;
		// Uses the same 8192-byte chunking as GeneralizedTime, and the result always holds exactly
		// length bytes.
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
		// Writes the minimal two's-complement form, so 128 encodes as 00 80 and -1 as FF.
		os.write(value.toByteArray());
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		// A value that is not a BigInteger throws ClassCastException.
		this.value = (BigInteger) value;
	}

	@Override
	public String toString() {
		return super.toString() + value;
	}
}
