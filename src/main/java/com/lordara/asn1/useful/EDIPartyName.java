/*
 * Holds an EDI party name, made of a required party string and an optional assigner string, and
 * converts it to and from its ASN.1 SEQUENCE form through the shared encoder and decoder. The
 * string constructors and decode fill the same two fields, which encode, toString and equals then
 * read. A null assigner marks the optional [0] element as absent. Name-constraint checks are not
 * offered: constrains either throws or returns -1, and subtreeDepth always throws.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Any;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;

/**
 * 
	Syntax:
	 * <PRE>
	EDIPartyName ::= SEQUENCE {
	     nameAssigner            [0]     DirectoryString OPTIONAL,
	     partyName               [1]     DirectoryString }
	 * </PRE>
 */
public class EDIPartyName implements GeneralNameInterface {
	private static final long serialVersionUID = -8585420041855353015L;
	
	private String party;
	/**
	 * Null means the optional nameAssigner element is absent; encode then skips it, and decode
	 * sets it back to null when the element is missing.
	 */
	private String assigner;
	
	/**
	 * Constructor only allows for decoding of EDI Party Names
	 *
	 * @param decoder ASN1Decoder to use for decoding.
	 * @exception ASN1Exception
	 */
	EDIPartyName(ASN1Decoder decoder) throws ASN1Exception { decode(decoder); }
	
	public EDIPartyName(String assigner, String party) {
		this.assigner = assigner;
		this.party = party;
	}
	
	/**
	 * Leaves assigner null, so encoding produces only the [1] party element.
	 */
	public EDIPartyName(String party) throws ASN1Exception { this.party = party; }
	
	public String getAssigner() { return assigner; }
	
	public String getParty() { return party; }
	
	public boolean equals(Object object) {
		if (this == object) return true;

		if (!(object instanceof EDIPartyName)) return false;

		EDIPartyName other = (EDIPartyName) object;

		// Compares both fields and treats null as a value of its own, so two names with null
		// assigners and equal parties are equal.
		if (assigner == null) {
			if (other.assigner != null) return false;
		} else {
			if (!assigner.equals(other.assigner)) return false;
		}
		if (party == null) {
			if (other.party != null) return false;
		} else {
			if (!party.equals(other.party)) return false;
		}
		
		return true;
	}
	/*
	 * @see com.lordara.asn1.useful.GeneralNameInterface#constrains(com.lordara.asn1.useful.GeneralNameInterface)
	 */
	public int constrains(GeneralNameInterface gini)
			throws UnsupportedOperationException {
		// A null argument and every type other than 3 give -1; only type 3 throws, and no field is
		// compared in either case.
		if (gini == null) return -1;
		
		int ret = gini.getType();
		if (ret == 3)
			throw new UnsupportedOperationException(
					"Narrowing, widening and matching are not supported for EDIPartyName");

		return -1;		
	}
	/*
	 * @see com.lordara.asn1.useful.GeneralNameInterface#subtreeDepth()
	 */
	public int subtreeDepth() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("subtreeDepth() not defined for EDIPartyName");
	}

	/*
	 * @see com.lordara.asn1.useful.GeneralNameInterface#toString()
	 */
	public String toString() {
		return toString(false, false);
	}

	/*
	 * @see com.lordara.asn1.useful.GeneralNameInterface#toString(boolean)
	 */
	public String toString(boolean newline) {
		return toString(newline, false);
	}

	/*
	 * @see com.lordara.asn1.useful.GeneralNameInterface#toString(boolean, boolean)
	 */
	public String toString(boolean newline, boolean only) {
		// Builds the body and can prefix a type label; the newline argument is not read here. For
		// assigner "A" and party "B" the body is "Name Assigner: A, Party Name: B", and only=true
		// turns it into "EDIPartyName: Name Assigner: A, Party Name: B".
		StringBuffer sb = new StringBuffer(40);

		if (assigner != null) {
			sb.append("Name Assigner: ");
			sb.append(assigner);
			sb.append(", ");
		}

		// String concatenation prints a null party as the text null instead of failing.
		sb.append("Party Name: " + party);

		String ret = new String(sb);

		if (only)
			ret = "EDIPartyName: " + ret;

		return ret;
	}
	/*
	 * @see com.lordara.asn1.ASN1Type#encode(com.lordara.asn1.ASN1Encoder)
	 */
	public void encode(ASN1Encoder aen) throws ASN1Exception {
		// Each explicit wrapper is closed with endOf before the next one opens, and the outer
		// sequence is closed last, so lengths nest in the reverse order of opening.
		int seqLen = aen.encodeSequence();

		if (assigner != null) {
			int nameAssignerLen = aen
					.encodeExplicit(ASN1Tag.makeContextTag(0));
			ASN1Any.encodeAsString(aen, assigner, -1);
			aen.endOf(nameAssignerLen);
		}

		int partyLen = aen.encodeExplicit(ASN1Tag.makeContextTag(1));
		ASN1Any.encodeAsString(aen, party, -1);
		aen.endOf(partyLen);
		aen.endOf(seqLen);
	}

	public void decode(ASN1Decoder aed) throws ASN1Exception {
		int seqLen = aed.decodeSequence();

		// When the next element does not carry tag 0, the optional assigner is treated as absent
		// and reading moves straight on to the party element.
		if (aed.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
			assigner = null;
		} else {
			int assignerLen = aed.decodeExplicit(ASN1Tag
					.makeExplicitTag(0));
			assigner = ASN1Any.decodeAsString(aed);
			aed.endOf(assignerLen);
		}

		// The party is read after the optional branch, so the decoder is positioned at [1]
		// whichever branch ran.
		int partyLen = aed.decodeExplicit(ASN1Tag.makeExplicitTag(1));
		party = ASN1Any.decodeAsString(aed);
		aed.endOf(partyLen);
		aed.endOf(seqLen);
	}
	/*
	 * @see com.lordara.asn1.useful.GeneralNameInterface#getType()
	 */
	public int getType() { return 5; }

}
