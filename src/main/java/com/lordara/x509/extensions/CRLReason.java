/*
 * Models the CRL entry reason-code extension as a single int, with constants for the named codes.
 * Callers set the code through a constructor or setCRLReason, which marks the object modified.
 * encodeExtValue writes the code into extVal as a DER enumerated value. decodeExtValue reads it
 * back from extVal, which the byte-array constructor fills before calling decodeExtValue0. A code
 * of UNSPECIFIED makes shouldOmitted report true, and the static getCRLReason(String) maps textual
 * names onto the constants.
 */
package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

public class CRLReason extends Extension {

	private static final long serialVersionUID = 1080289119649303067L;
	public static final String OID = "2.5.29.21";

	public static final int UNSPECIFIED = 0;
	public static final int KEY_COMPROMISE = 1;
	public static final int CA_COMPROMISE = 2;
	public static final int AFFILIATION_CHANGED = 3;
	public static final int SUPERSEDED = 4;
	public static final int CESSATION_OF_OPERATION = 5;
	public static final int CERTIFICATE_HOLD = 6;
	public static final int REMOVE_FROM_CRL = 8;
	public static final int PRIVILEGE_WITHDRAWN = 9;
	public static final int AA_COMPROMISE = 10;


	private int reason;
	
	/**
	 * Creates an empty reason code extension.
	 * The default reason code value is UNSPECIFIED.
	 * The critical flag is set to false.
	 */
	public CRLReason() {
		super();
		reason = UNSPECIFIED;
		setExtensionID(OID);
		setCritical(false);
	}
	
	public CRLReason(int reasonCode) {
		// Chaining to this() sets the extension identifier and the non-critical flag first, and
		// the given code then replaces UNSPECIFIED as it is, with no check against the listed
		// constants.
		this();
		reason = reasonCode;
	}
	
	public CRLReason(byte[] extnVal) throws ASN1Exception {
		this();
		// The array is cloned so later changes to the caller's bytes do not alter the stored
		// extension value.
		extVal = extnVal.clone();
		decodeExtValue0();
	}	

	public void setCRLReason(int reasonCode) {
		modified = true;
		reason = reasonCode;
	}

	public int getCRLReason() {
		return reason;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeEnumeration(reason);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		reason = dec.decodeEnumeration();
	}

	protected boolean shouldOmitted() {
		// Zero counts as the absent value, so an extension holding UNSPECIFIED is reported as
		// omittable even though toString still prints it.
		return reason == UNSPECIFIED;
	}

	/**
	 * Comparison ignores case and expects names without spaces or underscores, e.g.
	 * "keyCompromise" returns 1. Any unrecognised text, including "unspecified", falls through to
	 * 0, and a null argument throws NullPointerException from equalsIgnoreCase.
	 */
	public static int getCRLReason(String code) {
		if (code.equalsIgnoreCase("KEYCOMPROMISE"))
			return KEY_COMPROMISE;
		if (code.equalsIgnoreCase("CACOMPROMISE"))
			return CA_COMPROMISE;
		if (code.equalsIgnoreCase("AFFILIATIONCHANGED"))
			return AFFILIATION_CHANGED;
		if (code.equalsIgnoreCase("SUPERSEDED"))
			return SUPERSEDED;			
		if (code.equalsIgnoreCase("CESSATIONOFOPERATION"))
			return CESSATION_OF_OPERATION;
		if (code.equalsIgnoreCase("CERTIFICATEHOLD"))
			return CERTIFICATE_HOLD;
		if (code.equalsIgnoreCase("REMOVEFROMCRL"))
			return REMOVE_FROM_CRL;
		if (code.equalsIgnoreCase("PRIVILEGEWITHDRAWN"))
			return PRIVILEGE_WITHDRAWN;
		if (code.equalsIgnoreCase("AACOMPROMISE"))
			return AA_COMPROMISE;
		return UNSPECIFIED;
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 CRL Reason:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		indent(buf, left+1);
		// A code that matches none of the listed constants hits no case, so nothing follows the
		// indent and no newline is appended.
		switch (reason) {
		case UNSPECIFIED:
			buf.append("Unspecified\n");
			break;
		case KEY_COMPROMISE:
			buf.append("Key Compromise\n");
			break;
		case CA_COMPROMISE:
			buf.append("CA Compromise\n");
			break;
		case AFFILIATION_CHANGED:
			buf.append("Affiliation Changed\n");
			break;
		case SUPERSEDED:
			buf.append("Superseded\n");
			break;
		case CESSATION_OF_OPERATION:
			buf.append("Cessation Of Operation\n");
			break;
		case CERTIFICATE_HOLD:
			buf.append("Certificate Hold\n");
			break;
		case REMOVE_FROM_CRL:
			buf.append("Remove From CRL\n");
			break;
		case PRIVILEGE_WITHDRAWN:
			buf.append("Privilege Withdrawn\n");
			break;
		case AA_COMPROMISE:
			buf.append("AA Compromise\n");
			break;
		}
	}
}
