/*
 * Stores a BigInteger as the delta-CRL-indicator extension, DER-encoded as a single INTEGER in
 * extVal and decoded back by decodeExtValue. A null value means nothing is set, which makes
 * shouldOmitted true and toString print <empty>. Otherwise toString prints the number in
 * hexadecimal.
 */
package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.math.BigInteger;

public class DeltaCRLIndicator extends Extension {

	private static final long serialVersionUID = -7860748558162661139L;

	public static final String OID = "2.5.29.27";

	/**
	 * Null until a value is supplied, and it stays null after the no-argument constructor.
	 */
	private BigInteger indicator = null;

	/**
	 * Creates an empty DeltaCRLIndicator extension.
	 */
	public DeltaCRLIndicator() {
		super();
		setExtensionID(OID);
		setCritical(false);
	}

	public DeltaCRLIndicator(BigInteger num) {
		this();
		indicator = num;
	}

	public DeltaCRLIndicator(byte[] extnVal) throws ASN1Exception {
		this();
		extVal = extnVal.clone();
		decodeExtValue0();
	}

	public void setDeltaCRLIndicator(BigInteger num) {
		modified = true;
		indicator = num;
	}

	public BigInteger getDeltaCRLIndicator() {
		return indicator;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeInteger(indicator);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		indicator = dec.decodeInteger();
	}

	protected boolean shouldOmitted() {
		return indicator == null;
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 Delta CRL Indicator:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		indent(buf, left + 1);
		if (shouldOmitted())
			buf.append("<empty>\n");
		else {
			buf.append("0x");
			// BigInteger.toString(16) gives lowercase hex digits without padding, e.g. 255 prints
			// as 0xff, and a negative value shows its minus sign after the 0x.
			buf.append(indicator.toString(16));
			buf.append('\n');
		}
	}
}
