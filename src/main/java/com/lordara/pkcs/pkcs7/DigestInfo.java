/*
 * Reads and writes a SEQUENCE of a digest algorithm identifier followed by the digest as an OCTET
 * STRING. The algorithm starts as an AlgorithmID built from "SHA1withRSA", and decode overwrites
 * it in place. setDigestAlgorithm(String) changes that same object, while the AlgorithmID overload
 * replaces the reference.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;

public class DigestInfo implements ASN1Type {

	public AlgorithmID digestAlgorithm;
	public byte[] digest;

	public DigestInfo() {
		digestAlgorithm = new AlgorithmID("SHA1withRSA");
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
    	int seq = dec.decodeSequence();
    	digestAlgorithm.decode(dec);
		digest = dec.decodeOctetString();
    	dec.endOf(seq);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
    	int seq = enc.encodeSequence();
    	digestAlgorithm.encode(enc);
    	enc.encodeOctetString(digest);
    	enc.endOf(seq);
	}

	public byte[] getDigest() {
		return digest;	
	}

    public void setDigest(byte[] dig) {
       digest = dig;
    }

    public void setDigestAlgorithm(AlgorithmID alg) {
        this.digestAlgorithm = alg;
    }

    public void setDigestAlgorithm(String name) {
        digestAlgorithm.setAlgorithm(name);
    }
}
