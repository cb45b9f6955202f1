/*
 * Decodes DER by reusing the BER decoder with stricter rules. The byte-array constructors set
 * forbidIndef, and decodeBoolean rejects any content other than a single 0x00 or 0xff octet.
 */
package com.lordara.asn1;

import java.io.InputStream;

/**
 * ASN1 Distinguished Encoding Rule Decoder implementation
 */
public class DERDecoder extends BERDecoder {

	public DERDecoder(byte[] data) {
		this(data, 0, data.length);
	}

	public DERDecoder(byte[] data, int offset, int length) {
		super(data, offset, length);
		forbidIndef = true;
	}

	public DERDecoder(InputStream input) {
		super(input);
	}

	/**
	 * Read boolean.
	 *
	 * @return boolean next boolean in stream
	 * @throws ASN1Exception
	 */
	public boolean decodeBoolean() throws ASN1Exception {
		decodeTagAndLength();
		checkTag(ASN1Tag.BOOLEAN);
		if (valueLength > 1) {
			throw new ASN1Exception("Illegal boolean encoding in DER");
		}
		int value = getOctet();
		if (value!=0x00 && value!=0xff) {
			throw new ASN1Exception("Illegal boolean encoding in DER");
		}
		return value != 0 ? true : false;
	}

	/**
	 * Does nothing; this call never changes indefinite-length handling.
	 */
	public void allowIndefiniteLength(boolean aflag) {
	}
}
