package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.PublicKeyInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

/**
 * OCSP CertID (RFC 6960):
 * <pre>
 * CertID ::= SEQUENCE {
 *     hashAlgorithm       AlgorithmIdentifier,
 *     issuerNameHash      OCTET STRING,
 *     issuerKeyHash       OCTET STRING,
 *     serialNumber        CertificateSerialNumber }
 * </pre>
 */
public class CertID extends ASN1Object
{
	public AlgorithmID hashAlgorithm;
	public byte[] issuerNameHash;
	public byte[] issuerKeyHash;
	public BigInteger serialNumber;

	public CertID()
	{
		// 1.3.14.3.2.26 is SHA-1, matching the hashes the two-certificate constructor computes.
		hashAlgorithm = new AlgorithmID("1.3.14.3.2.26", null);
		serialNumber = BigInteger.ZERO;
	}

	/**
	 * Names <code>cert</code> by the SHA-1 hashes of its issuer's subject name and public key,
	 * and its serial number.
	 */
	public CertID(X509Certificate issuer, X509Certificate cert)
		throws ASN1Exception, NoSuchAlgorithmException
	{
		this();
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		// The issuer's subject is the certificate's issuer name; it is hashed in its DER encoding.
		issuerNameHash = md.digest(issuer.getSubjectX500Principal().getEncoded());
		// The key hash covers the BIT STRING contents of the issuer's key, without its algorithm.
		issuerKeyHash = md.digest(
			new PublicKeyInfo(issuer.getPublicKey().getEncoded()).getPublicKeyAsByteArray());
		// Both hashes are SHA-1 because this() set SHA-1 as hashAlgorithm; changing one requires
		// changing the other.
		serialNumber = cert.getSerialNumber();
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int save = dec.decodeSequence();
		// Decoded into the AlgorithmID object the constructor created.
		hashAlgorithm.decode(dec);
		issuerNameHash = dec.decodeOctetString();
		issuerKeyHash = dec.decodeOctetString();
		serialNumber = dec.decodeInteger();
		dec.endOf(save);
		modified = true;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int save = enc.encodeSequence();
		hashAlgorithm.encode(enc);
		enc.encodeOctetString(issuerNameHash);
		enc.encodeOctetString(issuerKeyHash);
		enc.encodeInteger(serialNumber);
		enc.endOf(save);
	}
}
