package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.cryptox.util.StringUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>GeneralNames</code> is a Sequence of General Name types.
 */
public class GeneralNames implements ASN1Type {

	private static final long serialVersionUID = 8554909483829749932L;

	/**
	 * Holds only GeneralName objects; the casts in elementAt, encode and toString depend on this.
	 */
	private Vector names;

	/**
	 * Utility method. Returns size of this GeneralNames.
	 */
	public int size() {
		return names.size();
	}

	/**
	 * Returns an enumeration of the GeneralName values.
	 */
	public Enumeration elements() {
		return names.elements();
	}

	/**
	 * Get the nth Element
	 */
	public GeneralName elementAt(int n) {
		if (n < 0 || n >= names.size()) return null;

		return (GeneralName) names.elementAt(n);
	}

	/**
	 * Remove all names
	 */
	public void clear() {
		names.removeAllElements();
	}

	/**
	 * Add a GeneralName
	 */
	public void add(GeneralName gn) {
		// Duplicates are dropped by GeneralName.equals, which means matching names, so adding a
		// second equal name does nothing.
		if (! names.contains(gn)) names.addElement(gn);
	}

	/**
	 * Search for a GeneralName
	 */
	public boolean contains(GeneralName gn) {
		return names.contains(gn);
	}

	/**
	 * Search for a GeneralNameInterface
	 */
	public boolean contains(GeneralNameInterface gni) {
		// Vector.contains calls gni.equals(element), so the result depends on how the interface
		// type compares with a GeneralName.
		return names.contains(gni);
	}

	/***************************************************************************
	 * Decodes a GeneralNames object
	 */
	public void decode(ASN1Decoder asn) throws ASN1Exception {
		// Decoding replaces the contents instead of appending to them.
		names.removeAllElements();
		int genNamesSize = asn.decodeSequenceOf();
		while (!asn.endOf(genNamesSize)) {
			GeneralName gn = new GeneralName();
			gn.decode(asn);
			names.addElement(gn);
		}
		asn.endOf(genNamesSize);
	}

	/***************************************************************************
	 * Encodes a GeneralNames object; nothing is written when it is empty
	 */
	public void encode(ASN1Encoder asn) throws ASN1Exception {
		// An empty list writes nothing at all, not an empty SEQUENCE, so decoding that output will
		// not give back an empty GeneralNames.
		if (names.size() == 0) return;
		
		int genNamesSize = asn.encodeSequenceOf();

		for (int i=0; i<names.size(); i++) {
			GeneralName gn = (GeneralName) names.elementAt(i);
			gn.encode(asn);
		}

		asn.endOf(genNamesSize);
	}

	/**
	 * Dump in human readable form
	 */
	public void toString(StringBuffer buf, int indent, boolean b64) {
		for (int i=0; i<names.size(); i++) {
			GeneralName gn = (GeneralName) names.elementAt(i);
			StringUtil.indent(buf, indent);
			buf.append(gn.toString(false, b64));
			buf.append('\n');
		}
	}

	/**
	 * Dump in human readable form
	 */
	public void toString(StringBuffer buf, int indent) {
		toString(buf, indent, false);
	}

	/**
	 * Returns a string representation of the specified object.
	 */
	public String toString(int indent) {
		StringBuffer buf = new StringBuffer(names.size() * 40);
		toString(buf, indent);
		return new String(buf);
	}

	/**
	 * Returns a string representation of the specified object.
	 */
	public String toString() {
		return toString(0);
	}

	/**
	 * The Constructor of the GeneralNames class
	 */
	public GeneralNames() {
		names = new Vector();
	}
}
