package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.io.InputStream;

/**
 * OCSP response (RFC 6960):
 * <pre>
 * OCSPResponse ::= SEQUENCE {
 *     responseStatus         OCSPResponseStatus,
 *     responseBytes      [0] EXPLICIT ResponseBytes OPTIONAL }
 * ResponseBytes ::= SEQUENCE {
 *     responseType           OBJECT IDENTIFIER,
 *     response               OCTET STRING }
 * </pre>
 * Status 0 successful, 1 malformedRequest, 2 internalError, 3 tryLater, 5 sigRequired,
 * 6 unauthorized.
 */
public class OCSPResponse extends ASN1Object
{
	public int status;
	public String responseType;
	/** The content of responseBytes' OCTET STRING */
	public byte[] responseData;
	public OCSPResponseType response;

	public OCSPResponse(InputStream in) throws ASN1Exception
	{
		decode(new DERDecoder(in));
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int save = dec.decodeSequence();
		status = dec.decodeEnumeration();
		// Reset before the optional part, so a response without responseBytes (as with a non-zero
		// status) leaves these fields null.
		responseType = null;
		responseData = null;
		response = null;

		if (!dec.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
		{
			int save0 = dec.decodeExplicit(ASN1Tag.makeContextTag(0));
			int bytes = dec.decodeSequence();
			// The OID in dotted form, compared with BasicResponse.OID below.
			responseType = dec.decodeObjectIdentifier().get();
			responseData = dec.decodeOctetString();
			dec.endOf(bytes);
			dec.endOf(save0);

			// Only id-pkix-ocsp-basic is parsed; any other type is kept as raw bytes in a
			// RAWResponse.
			if (BasicResponse.OID.equals(responseType))
			{
				BasicResponse basic = new BasicResponse();
				basic.decode(new DERDecoder(responseData));
				response = basic;
			}
			else
				response = new RAWResponse(responseData);
		}
		dec.endOf(save);
		modified = true;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int save = enc.encodeSequence();
		enc.encodeEnumeration(status);
		// responseBytes are written only when a type is set. responseData goes out as held, and
		// the parsed response is not re-encoded.
		if (responseType != null)
		{
			int save0 = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
			int bytes = enc.encodeSequence();
			enc.encodeObjectIdentifier(responseType);
			enc.encodeOctetString(responseData);
			enc.endOf(bytes);
			enc.endOf(save0);
		}
		enc.endOf(save);
	}

	public int getStatus()
	{
		return status;
	}

	/** The OID of the response type, or null when the response carries none. */
	public String getResponseType()
	{
		return responseType;
	}

	public OCSPResponseType getResponse()
	{
		return response;
	}
}
