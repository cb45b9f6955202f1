/*
 * Wraps a GeneralNames list as the certificate-issuer extension, encoding it as the whole DER
 * extension value and decoding it back from the bytes given to the array constructor. Mutators set
 * modified before changing the list. An empty list makes shouldOmitted true, which toString shows
 * as <empty>.
 */
package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;

import java.util.Enumeration;

public class CertificateIssuer extends Extension {

	private static final long serialVersionUID = 899481235951259769L;
	public static final String OID = "2.5.29.29";

	private GeneralNames		generalNames;

	/**
	 * Creates an empty CertificateIssuer extension.
	 */
	public CertificateIssuer() {
		super();
		this.setExtensionID(OID);
		this.setCritical(false);
		generalNames = new GeneralNames();
	}

	public CertificateIssuer(GeneralNames generalNames) {
		super();
		this.setExtensionID(OID);
		this.setCritical(false);
		// The given object is stored by reference, not copied, so later changes through either
		// reference affect this extension. A null here would make size and shouldOmitted throw
		// NullPointerException.
		this.generalNames = generalNames;
	}

	public CertificateIssuer(byte[] extnVal) throws ASN1Exception {
		this();
		// Cloned so the caller can reuse its array without changing extVal.
		extVal = extnVal.clone();
		decodeExtValue0();
	}

	public void add(GeneralName name) {
		modified = true;
		generalNames.add(name);
	}

	public void add(int type, String value) {
		modified = true;
		// Builds a fresh GeneralName from the type code and its string form, so the caller needs
		// no GeneralName instance.
		GeneralName name = new GeneralName();
		name.set(type, value);
		generalNames.add(name);
	}

	public void clear() {
		// Like add, clearing sets modified.
		modified = true;
		generalNames.clear();
	}

	public int size() {
		return generalNames.size();
	}

	public Enumeration elements() {
		return generalNames.elements();
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		generalNames.encode(enc);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		generalNames.decode(dec);
	}

	protected boolean shouldOmitted() {
		return (generalNames.size() == 0);
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 Certificate Issuer:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		if (shouldOmitted()) {
			indent(buf, left+1);
			buf.append("<empty>\n");
		} else
			generalNames.toString(buf, left+1, true);
	}
}
