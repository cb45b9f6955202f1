/*
 * Holds the VID value in two forms. decode reads a SEQUENCE of an AlgorithmID and a [0]-tagged
 * OCTET STRING into hashAlgorithmId and hashedData. encode writes a different structure: a
 * SEQUENCE OF with idn as a PrintableString and random as a BIT STRING. encode therefore needs
 * setIDNAndRandom to have been called first, while decode needs nothing beforehand.
 */
package com.lordara.core.x509;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.AlgorithmID;

public class VID{

	public AlgorithmID hashAlgorithmId = null;
	public char[] idn = null;
	public byte[] hashedData = null;
	public byte[] random = null;

	public VID(){
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {

		int length = decoder.decodeSequence();
		hashAlgorithmId = new AlgorithmID();
		hashAlgorithmId.decode(decoder);
		// The hash sits inside explicit context tag [0]; that tag's length is closed before the
		// outer sequence's, in the reverse of the order they were opened.
		int hashLen = decoder.decodeExplicit(
			ASN1Tag.makeExplicitTag(0));

		hashedData = decoder.decodeOctetString();
		decoder.endOf(hashLen);
		decoder.endOf(length);
	}

	public void encode(ASN1Encoder buffer) throws ASN1Exception {

		int idnInfo = buffer.encodeSequenceOf();

		// idn must already be set by setIDNAndRandom; a null idn makes new String throw
		// NullPointerException.
		String idname = new String(idn);

		buffer.encodePrintableString(idname);

		ASN1BitString randomBit = new ASN1BitString();
		// The random bytes go into a BIT STRING, not an OCTET STRING.
		randomBit.setByteArray(random);
		buffer.encodeBitString(randomBit);

		buffer.endOf(idnInfo);
	}

	public AlgorithmID getHashAlgorithmID(){
		return hashAlgorithmId;
	}

	public byte[] getHashedData(){

		return hashedData;
	}

	public void setIDNAndRandom(String idn, byte[] random){

		setIDNAndRandom(idn.toCharArray(), random);
	}

	/**
	 * Stores the caller's arrays by reference, so later changes to them show up in encode.
	 */
	public void setIDNAndRandom(char[] idn, byte[] random){
		this.idn = idn;
		this.random = random;
	}
}
