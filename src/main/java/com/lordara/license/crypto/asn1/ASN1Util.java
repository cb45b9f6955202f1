package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Byte array and Base64 helpers of the licence ASN.1 coder.
 */
public class ASN1Util {

	public static boolean equals(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	/**
	 * Reads exactly b.length bytes.
	 */
	public static void fillArray(byte[] b, InputStream in) throws IOException {
		int off = 0;
		while (off < b.length) {
			// A read may return fewer bytes than asked for, so the loop continues until the array
			// is full. Only end of stream (-1) stops it early, with EOFException.
			int n = in.read(b, off, b.length - off);
			if (n < 0)
				throw new EOFException("ASN.1 value ends early");
			off += n;
		}
	}

	public static byte[] resizeArray(byte[] b, int size) {
		// Growing pads with zero bytes and shrinking truncates.
		return Arrays.copyOf(b, size);
	}

	/**
	 * @return len bytes from off in hex, separated by spaces
	 */
	public static String toString(byte[] b, int off, int len) {
		StringBuffer sb = new StringBuffer();
		// The loop stops at the array's end, so a len running past it gives a shorter string
		// rather than an exception.
		for (int i = off; i < off + len && i < b.length; i++) {
			if (i > off)
				sb.append(' ');
			// Digits are lower case and always two per byte: 0x0A prints as "0a".
			sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
		}
		return sb.toString();
	}

	public static byte[] decodeBase64(byte[] text) throws IOException {
		Base64InputStream in = new Base64InputStream(new ByteArrayInputStream(text), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf, 0, buf.length)) > 0)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	public static byte[] base64ToBytes(String text) throws IOException {
		// Base64 text is ASCII, so the platform charset used by getBytes does not change the
		// bytes.
		return decodeBase64(text.getBytes());
	}

	public static String toBase64String(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64OutputStream b64 = new Base64OutputStream(out, false);
		b64.write(data);
		// The output is read only after close, so anything the stream still holds is written out
		// first.
		b64.close();
		return new String(out.toByteArray());
	}
}
