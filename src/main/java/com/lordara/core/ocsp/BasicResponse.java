package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extensions;
import com.lordara.x509.Certificates;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * id-pkix-ocsp-basic response (RFC 6960):
 * <pre>
 * BasicOCSPResponse ::= SEQUENCE {
 *     tbsResponseData      ResponseData,
 *     signatureAlgorithm   AlgorithmIdentifier,
 *     signature            BIT STRING,
 *     certs            [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }
 * ResponseData ::= SEQUENCE {
 *     version              [0] EXPLICIT Version DEFAULT v1,
 *     responderID              ResponderID,
 *     producedAt               GeneralizedTime,
 *     responses                SEQUENCE OF SingleResponse,
 *     responseExtensions   [1] EXPLICIT Extensions OPTIONAL }
 * </pre>
 * The ResponseData is kept as it was received, since the signature covers those bytes.
 */
public class BasicResponse extends ASN1Object implements OCSPResponseType
{
	public static final String OID = "1.3.6.1.5.5.7.48.1.1";

	public byte[] tbsResponseData;
	/** ResponderID as received: [1] byName or [2] byKey */
	public byte[] responderID;
	public Date producedAt;
	public Vector responses = new Vector();
	public Extensions responseExtensions = new Extensions();
	public AlgorithmID signatureAlgorithm = new AlgorithmID();
	public ASN1BitString signature;
	public Certificates certs = new Certificates();

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int save = dec.decodeSequence();
		// Kept as raw bytes because verify() signs exactly these, and a re-encoding could differ
		// from them.
		tbsResponseData = dec.decodeAnyAsByteArray();
		signatureAlgorithm.decode(dec);
		signature = dec.decodeBitString();

		// Cleared first so that decoding into a reused object drops the old certificates.
		certs.clear();
		if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
		{
			int save0 = dec.decodeExplicit(ASN1Tag.makeContextTag(0));
			certs.decode(dec);
			dec.endOf(save0);
		}
		dec.endOf(save);

		// The fields are parsed from a second decoder over the saved bytes, after the outer
		// SEQUENCE is closed.
		DERDecoder tbs = new DERDecoder(tbsResponseData);
		int data = tbs.decodeSequence();
		if (!tbs.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
		{
			int v = tbs.decodeExplicit(ASN1Tag.makeContextTag(0));
			// The version is read and dropped.
			tbs.decodeIntegerAsInt();
			tbs.endOf(v);
		}
		// The ResponderID is taken whole with its [1] or [2] tag and is not parsed.
		responderID = tbs.decodeAnyAsByteArray();
		producedAt = tbs.decodeGeneralizedTime();

		responses.removeAllElements();
		int list = tbs.decodeSequenceOf();
		// endOf(list) turns true once the SEQUENCE OF is used up, so an empty list leaves
		// responses empty.
		while (!tbs.endOf(list))
		{
			SingleResponse single = new SingleResponse();
			single.decode(tbs);
			responses.addElement(single);
		}

		responseExtensions.clear();
		if (!tbs.nextIsOptional(ASN1Tag.makeExplicitTag(1)))
		{
			int save1 = tbs.decodeExplicit(ASN1Tag.makeContextTag(1));
			responseExtensions.decode(tbs);
			tbs.endOf(save1);
		}
		tbs.endOf(data);
		modified = true;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int save = enc.encodeSequence();
		// The ResponseData is written back as received, so changes to the public fields are not
		// encoded and the signature still matches.
		enc.encodeAny(tbsResponseData);
		signatureAlgorithm.encode(enc);
		enc.encodeBitString(signature);
		// An empty certificate list leaves out [0].
		if (certs.size() > 0)
		{
			int save0 = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
			certs.encode(enc);
			enc.endOf(save0);
		}
		enc.endOf(save);
	}

	public void verify(PublicKey key) throws GeneralSecurityException
	{
		// Looked up by name among the platform's installed providers, not the toolkit's provider
		// by name.
		Signature sig = Signature.getInstance(signatureAlgorithm.getAlgName());
		sig.initVerify(key);
		sig.update(tbsResponseData);
		// The BIT STRING's bytes are the signature value.
		if (!sig.verify(signature.getAsByteArray()))
			throw new SignatureException("Bad Signature");
	}

	public Enumeration getResponses()
	{
		return responses.elements();
	}

	public X509Certificate[] getCerts()
	{
		return certs.getCertificates();
	}

	public byte[] getExtensionValue(String oid)
	{
		return responseExtensions.getExtensionValue(oid);
	}
}
