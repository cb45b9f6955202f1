package com.lordara.license.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * OBJECT IDENTIFIER; the value is the dotted form ("1.2.840.113549.1.1.1").
 */
public class ObjectID extends ASN1 {

	public String value;

	public ObjectID() {
		this.TYPE = ASN1Type.OID;
	}

	public ObjectID(String value) {
		this();
		this.value = value;
	}

	public void decode(InputStream in, int length) throws ASN1Exception, IOException {
		if (length < 1)
			throw new ASN1Exception("OBJECT IDENTIFIER: bad length " + length);
		byte[] b = new byte[length];
		ASN1Util.fillArray(b, in);
		StringBuffer sb = new StringBuffer();
		BigInteger arc = BigInteger.ZERO;
		boolean first = true;
		for (int i = 0; i < b.length; i++) {
			// Each arc is base 128, with the high bit set on every byte but its last. BigInteger
			// holds arcs larger than a long.
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(b[i] & 0x7f));
			if ((b[i] & 0x80) == 0) {
				if (first) {
					// The first subidentifier holds 40*X+Y, and every value of 80 or more belongs
					// to X=2. For example, 0x2A (42) gives "1.2", and 0x88 0x37 (1079) gives
					// "2.999".
					int x = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
					sb.append(x).append('.').append(arc.subtract(BigInteger.valueOf(40L * x)));
					first = false;
				} else {
					sb.append('.').append(arc);
				}
				arc = BigInteger.ZERO;
			}
		}
		// If the last byte has its high bit set, its arc is left unfinished and does not appear in
		// the value.
		value = sb.toString();
	}

	public void encode(OutputStream out) throws IOException {
		String[] arcs = value.split("\\.");
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		// At least two arcs are needed, because arcs[1] is read unconditionally. "1.2" gives a
		// first byte of 42.
		writeArc(content, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
		for (int i = 2; i < arcs.length; i++)
			writeArc(content, new BigInteger(arcs[i]));
		out.write(content.toByteArray());
	}

	private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
		// Seven bits go in each byte, with at least one byte, so arc 0 is written as 0x00. 840 has
		// 10 bits and becomes 0x86 0x48.
		int groups = Math.max(1, (arc.bitLength() + 6) / 7);
		for (int g = groups - 1; g >= 0; g--) {
			int bits = arc.shiftRight(7 * g).intValue() & 0x7f;
			out.write(g > 0 ? bits | 0x80 : bits);
		}
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = (String) value;
	}

	public String toString() {
		return super.toString() + value;
	}
}
