/*
 * Encodes the OCSP ServiceLocator request extension as a SEQUENCE of an issuer Name followed by
 * the locator, whose bytes are produced and parsed by the inherited AuthorityInfoAccess code. Both
 * directions work by swapping extVal: the parent only sees the inner locator bytes, and this class
 * adds or strips the issuer around them.
 */
package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Name;
import com.lordara.x509.extensions.AuthorityInfoAccess;

/**
* This class corresponds to PKIX ServiceLocator extension.
* It can be used in OCSP request.
*/
public class ServiceLocator extends AuthorityInfoAccess
{
	/**
	* Extension Object IDentifier
	*/
	public static final String OID = "1.3.6.1.5.5.7.48.1.7";
	
	public Name issuer;

	public ServiceLocator() {
		setExtensionID(OID);
		setCritical(false);
		issuer = new Name();
	}

	public ServiceLocator(byte [] value) throws ASN1Exception {
		this();
		extVal = value.clone();
		decodeExtValue0();
	}

	@Override
	public void decodeExtValue() throws ASN1Exception {
		byte [] buf = extVal;
		DERDecoder dec = new DERDecoder(extVal);
		int seq = dec.decodeSequence();
		issuer.decode(dec);
		// Points extVal at the inner locator element so super.decodeExtValue parses only that,
		// then restores the full value saved in buf.
		extVal = dec.decodeAnyAsByteArray();
		dec.endOf(seq);
		super.decodeExtValue();
		extVal = buf;
	}

	@Override
	public void encodeExtValue() throws ASN1Exception {
		super.encodeExtValue();
		DEREncoder enc = new DEREncoder();
		int seq = enc.encodeSequence();
		issuer.encode(enc);
		enc.encodeAny(extVal);
		enc.endOf(seq);
		extVal = enc.toByteArray();
	}

	public Name getIssuer() {
		return issuer;
	}

	public void setIssuer(Name issuer) {
		this.issuer = issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer.set(issuer);
	}

	@Override
	public boolean shouldOmitted() {
		return super.shouldOmitted();
	}
}
