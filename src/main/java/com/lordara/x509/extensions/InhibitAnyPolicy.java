package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

/**
 * The X.509 version 3 certificate extension: <i>InhibitAnyPolicy</i>.
 * It indicates that &quot;any policy&quot; must not be considered to match
 * any other policy in the certificate. The value indicates the number of
 * additional certificates that may appear in the path before &quot;any
 * policy&quot; is no longer permitted.
 */
public class InhibitAnyPolicy extends Extension {
	/**
	 * The object identifier of this extension: <code>2.5.29.54</code>.
	 */
	public static final String OID = "2.5.29.54";

	private static final long serialVersionUID = 6499234109829472452L;

	/**
	 * -1 marks an unset value; shouldOmitted() treats any negative skip count as absent.
	 */
	private int skipCerts = -1;

	/**
	 * Constructs an empty <code>InhibitAnyPolicy</code> extension with
	 * <code>critical = false</code>.
	 */
	public InhibitAnyPolicy() {
		setExtensionID(OID);
		setCritical(false);
	}

	/**
	 * Constructs an <code>InhibitAnyPolicy</code> extension with
	 * <code>critical = false</code> with the specified value.
	 */
	public InhibitAnyPolicy(int val) {
		this();
		// A negative value passed here is stored as is and makes the extension omitted.
		skipCerts = val;
	}

	/**
	 * Constructs an <code>InhibitAnyPolicy</code> extension decoded from the
	 * specified DER encoded value.
	 * 
	 * @param derValue the DER encoded value of this extension
	 */
	public InhibitAnyPolicy(byte[] derValue) throws ASN1Exception {
		this();
		this.extVal = derValue.clone();
		decodeExtValue0();
	}

	/**
	 * Sets the number of additional certificates that may appear in the
	 * path before "any policy" is no longer permitted.
	 */
	public void setSkipCerts(int val) {
		modified = true;
		// Negative values are accepted, and they make the extension omitted instead of encoding a
		// negative INTEGER.
		skipCerts = val;
	}

	/**
	 * Returns the number of additional certificates that may appear in the
	 * path before "any policy" is no longer permitted.
	 */
	public int getSkipCerts() {
		return skipCerts;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeInteger(skipCerts);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		// A decoded negative INTEGER is stored too, and it makes the extension report itself as
		// omitted.
		skipCerts = dec.decodeIntegerAsInt();
	}

	protected boolean shouldOmitted() {
		return (skipCerts < 0) ? true : false;
	}

	public void toString(StringBuffer sb, int indentLevel) {
		indent(sb, indentLevel);
		sb.append("X509v3 Inhibit Any Policy:");
		if (critical)
			sb.append(" critical");
		sb.append('\n');
		indent(sb, indentLevel + 1);
		if (shouldOmitted()) {
			sb.append("<empty>\n");
			return;
		}
		sb.append("Inhibit : ");
		sb.append(skipCerts);
		sb.append('\n');
	}
}
