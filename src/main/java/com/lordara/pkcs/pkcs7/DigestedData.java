/*
 * Represents digested content as a SEQUENCE of version, digest algorithm, a wrapped ContentInfo
 * and the digest octet string. digest() DER-encodes the inner content, skips its outer tag and
 * length bytes, hashes the remainder with the algorithm named by digestAlgorithm from the named
 * provider and stores the result. checkDigest repeats the same hashing on supplied content and
 * compares it with the stored digest. Content must be set or decoded before digest(), and a digest
 * must be present before encode.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestedData implements PKCS7Type {

	public int version;
	public AlgorithmID digestAlgorithm;
	public ContentInfo contentInfo;
	public byte[] digest;

	public DigestedData() {
		version = 0;
		digestAlgorithm = new AlgorithmID("SHA1withRSA");
		contentInfo = new ContentInfo();
	}

	// offset of the encoded content after the leading header bytes
	public final int headerLength(byte[] b) {
		int headerLen = b[1] & 0xff;
		// headerLen is read unsigned; 0x80 (indefinite length) and short forms are a single
		// length byte after the tag.
		if(headerLen == 128 || (headerLen & 0x80) == 0) {
			return 2;
		}
		return 2 + (headerLen & 0x7f);
	}

	/**
	 * Hashes only the value octets of the supplied content's encoding, the same range digest()
	 * uses, so the results match. Every exception is rethrown as a PKCS7Exception carrying its
	 * text.
	 */
	public boolean checkDigest(PKCS7Type content) throws PKCS7Exception {
		try {
			DEREncoder  enc = new DEREncoder();
			content.encode(enc);
			byte[] toDigest = enc.toByteArray();
			int headerLen = headerLength(toDigest);
			MessageDigest md = MessageDigest.getInstance(digestAlgorithm.getAlgName(), "Lordara");
			md.update(toDigest, headerLen, toDigest.length-headerLen);
			return MessageDigest.isEqual(md.digest(), this.digest);
		} catch (NoSuchAlgorithmException ne) {
			throw new PKCS7Exception(ne.toString());
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}
    
	/**
	 * Decoding only restores the stored digest and does not verify it; call
	 * checkDigest(getContent()) for that.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq = dec.decodeSequence();
		version = dec.decodeIntegerAsInt();
		digestAlgorithm.decode(dec);
		contentInfo.decode(dec);
		digest = dec.decodeOctetString();
		dec.endOf(seq);
	}

	/**
	 * Null content makes getContent().encode throw, and that surfaces as a PKCS7Exception through
	 * the general catch.
	 */
	public void digest() throws PKCS7Exception {
		try {
			DEREncoder  enc = new DEREncoder();
			contentInfo.getContent().encode(enc);
			byte[] toDigest = enc.toByteArray();
			int headerLen = headerLength(toDigest);
			MessageDigest md = MessageDigest.getInstance(digestAlgorithm.getAlgName(), "Lordara");
			md.update(toDigest, headerLen, toDigest.length-headerLen);
			digest = md.digest();
		} catch (NoSuchAlgorithmException ne) {
			throw new PKCS7Exception(ne.toString());
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq = enc.encodeSequence(true);
		enc.encodeInteger(version);
		digestAlgorithm.encode(enc);
		contentInfo.encode(enc);
		enc.encodeOctetString(digest);
		enc.endOf(seq);
	}

	public ASN1OID getType() {
		return PKCS7Factory.digestedData;
	}

	public PKCS7Type getContent() {
		return contentInfo.getContent();
	}

	public ASN1OID getContentType() {
		return contentInfo.getContentType();
	}

	public byte[] getDigest() {
		return this.digest;
	}

	public void setContent(PKCS7Type content) {
		contentInfo.setContent(content);
	}

    public void setDigest(byte[] digest) {
       this.digest = digest;
    }

    public void setDigestAlgorithm(AlgorithmID alg) {
        digestAlgorithm = alg;
    }

    /**
     * Changes the existing AlgorithmID in place, so an object passed earlier to
     * setDigestAlgorithm(AlgorithmID) is changed too.
     */
    public void setDigestAlgorithm(String name) {
        digestAlgorithm.setAlgorithm(name);
    }

}
