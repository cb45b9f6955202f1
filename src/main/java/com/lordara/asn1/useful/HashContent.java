/*
 * Holds an identity string and a random value, and converts them to and from a DER SEQUENCE of a
 * PrintableString followed by a BIT STRING. The no-argument constructor fills the random value
 * from a SHA224 Hash DRBG. The byte-array constructor decodes instead, so both fields come from
 * the encoding.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.provider.crypto.random.HashDRBG;

/**
 * <pre>
 * HashContent ::= SEQUENCE {
 *	idn 		Identity,
 *    random		BitString   -- 160 bits random value.
 * }
 * </pre>
 */

public class HashContent implements ASN1Type {

	private static final long serialVersionUID = 8442482668932214116L;

	private String idn;
	private ASN1BitString random;

	/**
	 * 20 bytes gives the 160-bit random value described in the structure.
	 */
	private static int saltLength = 20;

	public HashContent() {
		byte[] iv = new byte[saltLength];
		try {
			HashDRBG rand = new HashDRBG("SHA224");
			rand.nextBytes(iv);
		} catch (Exception e) {
			// Any generator failure becomes an unchecked exception, so the constructors declare no
			// checked exception.
			throw new RuntimeException("fail to generate salt");
		}
		
		random = new ASN1BitString();
		random.setByteArray(iv);
	}

	public HashContent(String idn) {
		this();
		setIdn(idn);
	}

	public HashContent(byte[] ch) throws ASN1Exception {
		decode(new DERDecoder(ch));
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int index = dec.decodeSequence();
		// Fields are read in the same order that encode writes them.
		idn = dec.decodePrintableString();
		random = dec.decodeBitString();
		dec.endOf(index);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int index = enc.encodeSequence();
		enc.encodePrintableString(idn);
		enc.encodeBitString(random);
		enc.endOf(index);
	}

	public byte[] getEncoded() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		encode(enc);
		return enc.toByteArray();
	}

	public String getIdn() {
		return idn;
	}

	public byte[] getRandom() {
		return random.getAsByteArray();
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}
}
