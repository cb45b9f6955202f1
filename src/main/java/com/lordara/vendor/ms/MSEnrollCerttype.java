/*
 * Holds one certificate-type string as an X.509 extension value. encodeExtValue writes certType
 * into extVal as a DER BMPString, and decodeExtValue reads it back the same way. The value arrives
 * through a constructor, set or loadExtension. shouldOmitted reports a null or empty string, so a
 * default-built instance is left out until a value is given.
 */
package com.lordara.vendor.ms;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.x509.extensions.SettableExtension;

import java.security.cert.X509Certificate;

public class MSEnrollCerttype extends Extension implements SettableExtension
{
	public static final String OID = "1.3.6.1.4.1.311.20.2";

	public String certType = null;

	public MSEnrollCerttype(boolean critical, String certType) {
		setExtensionID(OID);
		setCritical(critical);
		this.certType = new String( certType);
	}

	public MSEnrollCerttype(){
		this(false, "");
	}
	/**
	 * Copies the bytes so that later changes to the caller's array do not reach extVal, then
	 * decodes them into certType.
	 */
	public MSEnrollCerttype( byte[] data) throws ASN1Exception {
		this();
		extVal = data.clone();
		decodeExtValue0();
	}

	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder( extVal);
		certType = dec.decodeBMPString();
	}

	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeBMPString( certType);
		extVal = enc.toByteArray();
	}

	public String getCertType() {
		return certType;
	}

	public boolean loadExtension( boolean isCritical, String value,
		X509Certificate ca
	)
	{
		setCritical( isCritical);
		certType = new String( value);

		return true;
	}

	/**
	 * Only this setter marks the value as modified; the constructors and loadExtension do not. A
	 * null argument throws NullPointerException in the String copy.
	 */
	public void set( String certType) {
		modified = true;
		this.certType = new String( certType);
	}

	public boolean shouldOmitted(){ return (certType == null || certType.length() == 0); }
}
