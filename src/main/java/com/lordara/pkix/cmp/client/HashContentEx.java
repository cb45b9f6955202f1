/*
 * Pairs an identifier string with a byte array held as an ASN.1 BIT STRING, and converts the pair
 * to and from a DER SEQUENCE of a PrintableString followed by the bit string. It extends
 * HashContent and keeps the identifier through that class's setIdn and getIdn.
 */
package com.lordara.pkix.cmp.client;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.HashContent;

public class HashContentEx extends HashContent implements ASN1Type {
	public ASN1BitString bitString;

	/**
	 * Decodes straight from DER bytes, so malformed input makes the constructor throw
	 * ASN1Exception.
	 */
	public HashContentEx(byte[] encoded) throws ASN1Exception {
		DERDecoder dec = new DERDecoder(encoded);
		decode(dec);
	}

	public HashContentEx(byte[] random, String idn) {
		setIdn(idn);
		bitString = new ASN1BitString();
		bitString.setByteArray(random);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq = dec.decodeSequence();
		setIdn(dec.decodePrintableString());
		bitString = dec.decodeBitString();
		dec.endOf(seq);
	}

	/**
	 * The field order must match decode: identifier first, then the bit string.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq = enc.encodeSequence();
		enc.encodePrintableString(getIdn());
		enc.encodeBitString(bitString);
		enc.endOf(seq);
	}

	public byte[] getEncoded() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		encode(enc);
		return enc.toByteArray();
	}

	public byte[] getRandom() {
		return bitString.getAsByteArray();
	}

	/**
	 * Writes into the existing bitString object rather than replacing it.
	 */
	public void setRandom(byte[] random) {
		bitString.setByteArray(random);
	}
}
