/*
 * Models the PKCS #1 DigestInfo value, a DER SEQUENCE of an AlgorithmID followed by an OCTET
 * STRING holding a digest. It is built either from an algorithm string and digest bytes, or by
 * DER-decoding an existing encoding, and encode and decode walk the same two fields in the same
 * order.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * Implements DigestInfo structure in PKCS #1
 * 
 */
public class DigestInfo extends ASN1Object
{
	private AlgorithmID       algorithmId = new AlgorithmID();
	private byte[]             digest      = null;
	private static final long serialVersionUID = -1015747821323295308L;

	public DigestInfo()
	{
	}

	public DigestInfo(String digAlg, byte[] digest)
	{
		setDigestAlgorithm(digAlg);
		setDigest(digest);
	}

	public DigestInfo(byte[] encoded) throws ASN1Exception
	{
		ASN1Decoder dec = new DERDecoder(encoded);
		decode(dec);
		// Keeps a private copy of the input as the cached encoding and clears modified, so the
		// decoded fields and the cached bytes start out matching.
		this.encoded = encoded.clone();
		this.modified = false;
	}

	public void setDigestAlgorithm(String oid)
	{
		algorithmId.setAlgorithm(oid);
		algorithmId.setParameter(null);
		algorithmId.omitParameter(false);
	}

	public void setDigest(byte[] digest)
	{
		// The array is kept by reference, not copied.
		this.modified = true;
		this.digest   = digest;
	}

	public String getDigestAlgorithm()
	{
		return algorithmId.getAlgName();
	}

	public byte[] getDigest()
	{
		return digest;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int s = enc.encodeSequence();
		algorithmId.encode(enc);
		enc.encodeOctetString(digest);
		enc.endOf(s);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int s = dec.decodeSequence();
		algorithmId.decode(dec);
		digest = dec.decodeOctetString();
		dec.endOf(s);
	}
	
	public byte[] getEncoded()
	{
		// Any encoding failure is turned into a null return, so callers must check the result.
		try {
			return super.getEncoded();
		}
		catch (Exception e) {
			return null;
		}
	}
}
