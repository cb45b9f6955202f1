/*
 * Keeps an ordered list of Extension objects and converts it to and from an ASN.1 SEQUENCE OF.
 * When an ExtensionBuilder is supplied, decode passes each generic Extension through it so that a
 * specialised object can take its place. Lookups compare against each extension's dotted OID and
 * return the first match. add keeps OIDs unique by replacing in place, while forceAdd appends
 * regardless; add, forceAdd, remove and clear set the inherited modified flag.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.OIDDictionary;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class Extensions extends ASN1Object {
	private static final long serialVersionUID = 5994198829176236496L;

	/**
	 * Holds Extension elements in a raw Vector, and every reader casts them to Extension.
	 */
	private Vector extensions = new Vector(8);
	
	private ExtensionBuilder builder = null;

	public Extensions() {
		// do nothing
	}

	public Extensions(ExtensionBuilder builder) {
		this.builder = builder;
	}

	/**
	 * @return Returns the criticalOidSet.
	 */
	public Set getCriticalOIDs() {
		Extension ext;
		HashSet set = new HashSet();

		Enumeration ee = extensions.elements();
		while (ee.hasMoreElements()) {
			ext = (Extension) ee.nextElement();
			if (ext.isCritical()) {
				set.add(ext.getExtOID());
			}
		}

		return set;
	}

	/**
	 * @return Returns the nonCriticalOidSet.
	 */
	public Set getNonCriticalOIDs() {
		Extension ext;
		HashSet set = new HashSet();

		Enumeration ee = extensions.elements();
		while (ee.hasMoreElements()) {
			ext = (Extension) ee.nextElement();
			if (!ext.isCritical()) {
				set.add(ext.getExtOID());
			}
		}

		return set;
	}

	/**
	 * Appends without looking for an existing extension with the same OID, so duplicates can
	 * occur.
	 */
	public void forceAdd(Extension ext) {
		this.modified = true;
		extensions.addElement(ext);
	}

	public void add(Extension ext) {
		this.modified = true;
		final String oid = ext.getExtOID();
		// A match keeps the old position in the list; only a new OID is appended at the end.
		for (int i = 0; i < extensions.size(); i++) {
			if (oid.equals(((Extension) extensions.elementAt(i)).getExtOID())) {
				extensions.setElementAt(ext, i);
				return;
			}
		}

		extensions.addElement(ext);
	}

	public void remove(String oid) {
		// Accepts either a dotted OID or a registered name; an unknown name returns without
		// marking the list modified.
		if (!ASN1OID.isOID(oid)) {
			oid = OIDDictionary.getOIDbyName(oid);
			if (oid == null) return;
		}

		for (int i = 0; i < extensions.size(); i++) {
			if (oid.equals(((Extension) extensions.elementAt(i)).getExtOID())) {
				extensions.removeElementAt(i);
				// Removes only the first matching entry, which matters once forceAdd has added
				// duplicates.
				break;
			}
		}
		
		// Set even when no entry matched.
		this.modified = true;
	}

	public void clear() {
		extensions.removeAllElements();
		this.modified = true;
	}

	public int size() {
		return extensions.size();
	}

	public Enumeration elements() {
		return extensions.elements();
	}

	public Extension elementAt(int index) {
		// Out-of-range indexes return null instead of throwing.
		if ((index >= 0) && (index < extensions.size())) {
			return (Extension) extensions.elementAt(index);
		}

		return null;
	}

	public Extension getExtension(ASN1OID oid) {
		Extension ext;

		Enumeration ee = extensions.elements();
		while (ee.hasMoreElements()) {
			ext = (Extension) ee.nextElement();
			if (oid.equals(ext.getExtOID())) return ext;
		}

		return null;
	}

	public Extension getExtension(String oidname) {
		return getExtension(new ASN1OID(oidname));
	}

	public byte[] getExtensionValue(ASN1OID oid) {
		Extension ext = getExtension(oid);

		if (ext != null) return ext.getExtValue();

		return null;
	}

	public byte[] getExtensionValue(String oid) {
		Extension ext = getExtension(oid);

		if (ext != null) return ext.getExtValue();

		return null;
	}

	public void decode(ASN1Decoder aed) throws ASN1Exception {
		// Drops the previous contents before reading, so decode replaces the list instead of
		// merging into it.
		extensions.removeAllElements();

		int extsLen = aed.decodeSequenceOf();
		// Loops until endOf reports the end of the SEQUENCE OF.
		while (!aed.endOf(extsLen)) {
			Extension ext = new Extension();

			ext.decode(aed);
			
			if(builder != null){
				// The builder may return a different, specialised object, and that object is what
				// gets stored.
				ext = builder.build(ext);
			}
			
			extensions.addElement(ext);
		}

	}

	public void encode(ASN1Encoder aen) throws ASN1Exception {
		int extsLen = aen.encodeSequenceOf();

		Enumeration ee = extensions.elements();
		while (ee.hasMoreElements()) {
			// Writes each extension from its own encoded bytes instead of calling its encode
			// directly.
			aen.encodeAny(((Extension) ee.nextElement()).getEncoded());
		}

		aen.endOf(extsLen);
	}
}
