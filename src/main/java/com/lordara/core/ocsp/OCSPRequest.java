package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Extensions;

import java.util.Vector;

/**
 * Unsigned OCSP request (RFC 6960):
 * <pre>
 * OCSPRequest ::= SEQUENCE {
 *     tbsRequest                  TBSRequest,
 *     optionalSignature   [0]     EXPLICIT Signature OPTIONAL }
 * TBSRequest ::= SEQUENCE {
 *     version             [0]     EXPLICIT Version DEFAULT v1,
 *     requestorName       [1]     EXPLICIT GeneralName OPTIONAL,
 *     requestList                 SEQUENCE OF Request,
 *     requestExtensions   [2]     EXPLICIT Extensions OPTIONAL }
 * Request ::= SEQUENCE {
 *     reqCert                     CertID,
 *     singleRequestExtensions [0] EXPLICIT Extensions OPTIONAL }
 * </pre>
 * A requestor name, per-request extensions or a signature met while decoding are skipped.
 */
public class OCSPRequest extends ASN1Object
{
	/** CertID of each Request */
	public Vector requestList = new Vector();
	public Extensions requestExtensions = new Extensions();

	public void addRequest(CertID certID)
	{
		modified = true;
		requestList.addElement(certID);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		// Cleared first so a reused object holds only what this input carries.
		requestList.removeAllElements();
		requestExtensions.clear();

		int save = dec.decodeSequence();
		int tbs = dec.decodeSequence();

		if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
		{
			int v = dec.decodeExplicit(ASN1Tag.makeContextTag(0));
			// The version is read and dropped.
			dec.decodeIntegerAsInt();
			dec.endOf(v);
		}
		// A requestorName is read whole and discarded, so encode() never writes it back.
		if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(1)))
			dec.decodeAnyAsByteArray();

		int list = dec.decodeSequenceOf();
		while (!dec.endOf(list))
		{
			int req = dec.decodeSequence();
			CertID certID = new CertID();
			certID.decode(dec);
			// singleRequestExtensions are skipped; only the CertID is kept.
			if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
				dec.decodeAnyAsByteArray();
			dec.endOf(req);
			requestList.addElement(certID);
		}

		if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(2)))
		{
			int ext = dec.decodeExplicit(ASN1Tag.makeContextTag(2));
			requestExtensions.decode(dec);
			dec.endOf(ext);
		}
		dec.endOf(tbs);

		// A signature is skipped. encode() never writes one, so a decoded signed request
		// re-encodes unsigned.
		if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
			dec.decodeAnyAsByteArray();
		dec.endOf(save);
		modified = true;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int save = enc.encodeSequence();
		int tbs = enc.encodeSequence();

		// No version is written: v1 is the DEFAULT, which DER leaves out.
		int list = enc.encodeSequenceOf();
		for (int i = 0; i < requestList.size(); i++)
		{
			int req = enc.encodeSequence();
			((CertID) requestList.elementAt(i)).encode(enc);
			enc.endOf(req);
		}
		enc.endOf(list);

		// Empty extensions leave out [2].
		if (requestExtensions.size() > 0)
		{
			int ext = enc.encodeExplicit(ASN1Tag.makeContextTag(2));
			requestExtensions.encode(enc);
			enc.endOf(ext);
		}
		enc.endOf(tbs);
		enc.endOf(save);
	}
}
