/*
 * Holds the OCSP CrlID response extension, a DER SEQUENCE of three optional fields, each wrapped
 * in an explicit context tag: [0] the CRL URL as IA5String, [1] the CRL number as INTEGER and [2]
 * the CRL time as GeneralizedTime. Encoding writes only non-null fields in tag order, and decoding
 * sets a field to null when its tag is absent, so the two stay symmetric. The extension is omitted
 * when all three fields are null.
 */
package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.math.BigInteger;
import java.util.Date;

/**
* This class corresponds to PKIX CrlID extension.
* This can be used in OCSP response. 
*/
public class CrlID extends Extension
{
	/**
	* Extension Object IDentifier
	*/
	public static final String OID = "1.3.6.1.5.5.7.48.1.3";

	public String crlUrl;
	public BigInteger crlNum;
	public Date crlTime;

	public CrlID() {
		setExtensionID(OID);
		setCritical(false);
	}

	/**
	 * Stores the given references as they are; any of them may be null to leave that field out of
	 * the encoding.
	 */
	public CrlID(String crlUrl, BigInteger crlNum, Date crlTime) {
		this();
		this.crlUrl = crlUrl;
		this.crlNum = crlNum;
		this.crlTime = crlTime;
	}

	public CrlID(byte [] value) throws ASN1Exception {
		this();
		extVal = value.clone();
		decodeExtValue0();
	}

	@Override
	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		int seq = dec.decodeSequence();

		// Fields are checked in tag order 0, 1, 2, matching the order encodeExtValue writes them;
		// an absent element leaves its field null.
		if (dec.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
			crlUrl = null;
		} else {
			int expl = dec.decodeExplicit(ASN1Tag.makeContextTag(0));
			crlUrl = dec.decodeIA5String();
			dec.endOf(expl);
		}

		if (dec.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
			crlNum = null;
		} else {
			int expl = dec.decodeExplicit(ASN1Tag.makeContextTag(1));
			crlNum = dec.decodeInteger();
			dec.endOf(expl);
		}

		if (dec.nextIsOptional(ASN1Tag.makeExplicitTag(2))) {
			crlTime = null;
		} else {
			int expl = dec.decodeExplicit(ASN1Tag.makeContextTag(2));
			crlTime = dec.decodeGeneralizedTime();
			dec.endOf(expl);
		}

		dec.endOf(seq);
	}

	@Override
	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int seq = enc.encodeSequence();

		if (crlUrl != null) {
			int expl = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
			enc.encodeIA5String(crlUrl);
			enc.endOf(expl);
		}

		// Example: with only crlNum set to 5, the value is a SEQUENCE holding just [1] wrapping
		// INTEGER 5.
		if (crlNum != null) {
			int expl = enc.encodeExplicit(ASN1Tag.makeContextTag(1));
			enc.encodeInteger(crlNum);
			enc.endOf(expl);
		}

		if (crlTime != null) {
			int expl = enc.encodeExplicit(ASN1Tag.makeContextTag(2));
			enc.encodeGeneralizedTime(crlTime);
			enc.endOf(expl);
		}

		enc.endOf(seq);
		extVal = enc.toByteArray();
	}

	public BigInteger getCRLNumber() { return crlNum; }

	public Date getCRLTime() { return crlTime; }

	public String getCRLUrl() { return crlUrl; }

	public void setCRLNum(BigInteger crlNum) {
		this.crlNum = crlNum; 
		modified = true;
	}

	public void setCRLTime(Date crlTime) {
		this.crlTime = crlTime; 
		modified = true; 
	}
	public void setCRLUrl(String crlUrl) {
		this.crlUrl = crlUrl; 
		modified = true; 
	}

	@Override
	public boolean shouldOmitted() {
		return crlUrl == null && crlNum == null && crlTime == null;
	}
}
