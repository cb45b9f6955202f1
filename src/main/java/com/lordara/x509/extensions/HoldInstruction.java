package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

/**
 * The X.509 version 3 certificate extension: <code>HoldInstruction</code>.
 * This extension MAY, at the option of the certificate issuer, be non-critical
 * for end-entity certificates and CA certificates and MUST be non-critical for
 * CRLs. It defines an instruction to be followed in the event that a certificate
 * number or a CRL identifies a certificate which is to be placed on hold.
 * 
 * <pre>
 * HoldInstruction ::= OBJECT IDENTIFIER
 * 
 * holdInstruction OBJECT IDENTIFIER ::= {
 *    iso(1) member-body(2) us(840) x9-57(10040) x9cm(2) 2 }
 * 
 * id-holdinstruction-none       OBJECT IDENTIFIER ::=
 *                         {holdInstruction 1} 
 * id-holdinstruction-callissuer OBJECT IDENTIFIER ::=
 *                         {holdInstruction 2}
 * id-holdinstruction-reject     OBJECT IDENTIFIER ::= 
 *                         {holdInstruction 3}
 * </pre>
 */
public class HoldInstruction extends Extension {
	/**
	 * The object identifier of this extension: <code>2.5.29.23</code>.
	 */
	public static final String OID = "2.5.29.23";

	private static final long serialVersionUID = -102780043126333506L;

	/**
	 * An OID for <code>id-holdinstruction-none</code>.
	 */
	public static final ASN1OID none = new ASN1OID("1.2.840.10040.2.1");
	/**
	 * An OID for <code>id-holdinstruction-callissuer</code>.
	 */
	public static final ASN1OID callIssuer = new ASN1OID("1.2.840.10040.2.2");
	/**
	 * An OID for <code>id-holdinstruction-reject</code>.
	 */
	public static final ASN1OID reject = new ASN1OID("1.2.840.10040.2.3");

	private ASN1OID instruction;

	/**
	 * Constructs an empty <code>HoldInstruction</code> extension with
	 * <code>critical = false</code>.
	 */
	public HoldInstruction() {
		instruction = new ASN1OID();
		setExtensionID(OID);
		setCritical(false);
	}

	/**
	 * Constructs a <code>HoldInstruction</code> extension with
	 * <code>critical = false</code> with the specified object identifier
	 * string.
	 */
	public HoldInstruction(String oid) {
		this();
		instruction.set(oid);
	}

	/**
	 * Constructs a <code>HoldInstruction</code> extension with
	 * <code>critical = false</code> with the specified object identifier.
	 */
	public HoldInstruction(ASN1OID oid) {
		this();
		// The given OID object is stored as is, not copied, so later changes to it show up in this
		// extension.
		instruction = oid;
	}

	/**
	 * Constructs a <code>HoldInstruction</code> extension decoded from the
	 * specified DER encoded value.
	 * 
	 * @param derValue the DER encoded value of this extension
	 */
	public HoldInstruction(byte[] derValue) throws ASN1Exception {
		this();
		this.extVal = derValue.clone();
		// The input array is copied before decoding so the caller's array and the stored encoding
		// stay independent.
		decodeExtValue0();
	}

	/**
	 * Sets the hold instruction ID.
	 */
	public void setInstruction(ASN1OID oid) {
		modified = true;
		instruction = oid;
	}

	/**
	 * Returns the hold instruction ID.
	 */
	public ASN1OID getInstruction() {
		return instruction;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeObjectIdentifier(instruction);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		instruction = dec.decodeObjectIdentifier();
	}

	protected boolean shouldOmitted() {
		// An instruction whose value is unset is treated as omitted; the default constructor
		// leaves it in this state.
		return (instruction.get() == null) ? true : false;
	}

	public void toString(StringBuffer sb, int indentLevel) {
		indent(sb, indentLevel);
		sb.append("X509v3 Hold Instruction:");
		if (critical)
			sb.append(" critical");
		sb.append('\n');
		indent(sb, indentLevel + 1);
		if (shouldOmitted()) {
			sb.append("<empty>\n");
			return;
		}
		// The three standard hold instruction OIDs print by name; any other OID prints as its
		// dotted string.
		if (instruction.equals(none))
			sb.append("None");
		else if (instruction.equals(callIssuer))
			sb.append("Call Issuer");
		else if (instruction.equals(reject))
			sb.append("Reject");
		else
			sb.append(instruction.get());
		sb.append('\n');
	}
}
