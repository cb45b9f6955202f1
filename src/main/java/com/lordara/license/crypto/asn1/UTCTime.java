/*
 * Holds an ASN.1 UTCTime value as a string. decode reads exactly length bytes and turns them into
 * text with the platform default charset; encode writes only the content bytes, with no tag or
 * length.
 */
package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UTCTime extends ASN1 {

	public String time;

	public UTCTime() {
		this.TYPE = ASN1Type.UTCTime;
	}

	public UTCTime(String value) {
		this();
		this.time = value;
	}

	public void decode(InputStream in, int length) throws IOException {
		if (length < 0) throw new IOException("Invalid length: " + length);
		byte[] b = new byte[length];
		ASN1Util.fillArray(b, in);
		this.time = new String(b);
	}

	public void encode(OutputStream os) throws IOException {
		os.write(time.getBytes());
	}

	public Object getValue() {
		return this.time;
	}

	/**
	 * A value that is not a String throws ClassCastException.
	 */
	public void setValue(Object obj) {
		this.time = (String) obj;
	}

	public String toString() {
		return super.toString() + this.time;
	}

}
