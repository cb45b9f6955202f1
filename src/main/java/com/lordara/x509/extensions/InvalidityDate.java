package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.util.Date;

/**
 * The X.509 version 3 certificate extension: <code>InvalidityDate</code>.
 * This extension MUST be non-critical.  It identifies the date when the CA
 * has reason to believe that the private key of the certificate subject was
 * compromised or the certificate otherwise became invalid.
 */
public class InvalidityDate extends Extension {
	/**
	 * The object identifier of this extension: <code>2.5.29.24</code>.
	 */
	public static final String OID = "2.5.29.24";

	private static final long serialVersionUID = -3894587981542599756L;

	private Date invalidityDate;

	/**
	 * Constructs an empty <code>InvalidityDate</code> extension with
	 * <code>critical</code> that has <code>false</code> value and current
	 * date and time.
	 */
	public InvalidityDate() {
		setExtensionID(OID);
		setCritical(false);
		// The default value is the time of construction, so an unset extension is never omitted.
		invalidityDate = new Date();
	}

	/**
	 * Constructs an <code>InvalidityDate</code> extension with the
	 * specified value.
	 */
	public InvalidityDate(Date d) {
		this();
		// The Date is copied on the way in and on the way out, because Date is mutable and sharing
		// it would let callers change this value.
		invalidityDate = new Date(d.getTime());
	}

	/**
	 * Constructs an <code>InvalidityDate</code> extension decoded from the
	 * specified DER encoded value.
	 * 
	 * @param derValue the DER encoded value of this extension
	 */
	public InvalidityDate(byte[] derValue) throws ASN1Exception {
		this();
		this.extVal = derValue.clone();
		decodeExtValue0();
	}

	/**
	 * Sets the invalidity date.
	 */
	public void setInvalidityDate(Date d) {
		modified = true;
		invalidityDate = new Date(d.getTime());
	}

	/**
	 * Returns the invalidity date.
	 */
	public Date getInvalidityDate() {
		return new Date(invalidityDate.getTime());
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeGeneralizedTime(invalidityDate);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		// A successful decode replaces the date; shouldOmitted() is true only if the decoder
		// returns null.
		invalidityDate = dec.decodeGeneralizedTime();
	}

	protected boolean shouldOmitted() {
		return (invalidityDate == null) ? true : false;
	}

	public void toString(StringBuffer sb, int indentLevel) {
		indent(sb, indentLevel);
		sb.append("X509v3 Invalidity Date:");
		if (critical)
			sb.append(" critical");
		sb.append('\n');
		indent(sb, indentLevel + 1);
		if (shouldOmitted()) {
			sb.append("<empty>\n");
			return;
		}
		sb.append(invalidityDate);
		sb.append('\n');
	}
}
