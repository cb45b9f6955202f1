/*
 * Builds an ASN.1 SEQUENCE, a constructed value whose components come from ASN1Structure objects
 * converted by toASN1 and added in their given order. parse reverses this by decoding each
 * component of an ASN1 value into a new instance of a given structure class.
 */
package com.lordara.license.crypto.asn1;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

public class SEQUENCE extends Constructed {

	public SEQUENCE() {
		super();
		this.TYPE = ASN1Type.Sequence;
		this.constructed = true;
	}

	/**
	 * Each Vector element must be an ASN1Structure; any other element type makes the cast throw
	 * ClassCastException.
	 */
	public SEQUENCE(Vector asn_vector) throws ASN1Exception {
		this();
		int length = asn_vector.size();
		ASN1Structure[] components = new ASN1Structure[length];
		Enumeration enumeration = asn_vector.elements();
		int counts = 0;

		while (enumeration.hasMoreElements()) components[counts++] = (ASN1Structure) enumeration.nextElement();

		if (length != 0) {
			for (int i = 0; i < length; i++) {
				ASN1 target = components[i].toASN1();
				super.addComponent(target);
			}
		}
	}

	public SEQUENCE(boolean indefinite) {
		this();
		this.indefinite = indefinite;

	}

	public SEQUENCE(ASN1Structure[] components) throws ASN1Exception {
		this();
		int length;

		if (components != null && (length = components.length) != 0) {
			for (int i = 0; i < length; i++) {
				ASN1 target = components[i].toASN1();
				super.addComponent(target);
			}
		}
	}

	/**
	 * clazz must name an ASN1Structure subtype with an accessible no-argument constructor.
	 * Array.newInstance creates an array of that exact runtime type, so callers can cast the
	 * result. Reflection failures are rethrown as ASN1Exception.
	 */
	public static ASN1Structure[] parse(ASN1 asn1, Class clazz) throws ASN1Exception{
		int count	 			 = asn1.countComponents();
		ASN1Structure[] structure = (ASN1Structure[])Array.newInstance(clazz, count);

		for (int i=0;i<count;i++) {
			try {
				structure[i]	 = (ASN1Structure)clazz.newInstance();
				structure[i].decode(asn1.getComponentAt(i));
			} catch (InstantiationException e) {
				throw new ASN1Exception(e.toString());
			} catch (IllegalAccessException e) {
				throw new ASN1Exception(e.toString());
			}
		}

		return structure;
	}

    public String toString() {
		String buf = "";

		buf += super.toString();
		buf += componentCount+" 개의 구성요소";

		return buf;
    }

}
