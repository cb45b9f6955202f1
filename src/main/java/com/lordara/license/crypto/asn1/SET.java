/*
 * Builds an ASN.1 SET, a constructed value whose components are ASN1Structure objects converted by
 * toASN1 and added in the order given, without sorting.
 */
package com.lordara.license.crypto.asn1;

import java.util.Enumeration;
import java.util.Vector;

public class SET extends Constructed {

	public SET() {
		this.TYPE = ASN1Type.Set;
		this.constructed = true;
	}

	/**
	 * A null array yields an empty SET.
	 */
	public SET(ASN1Structure[] components) throws ASN1Exception {
		this();

		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				ASN1 asn = components[i].toASN1();
				super.addComponent(asn);
			}
		}
	}

	public SET(Vector asn_vector) throws ASN1Exception {
		this();
		int length = asn_vector.size();
		ASN1Structure[] components = new ASN1Structure[length];
		Enumeration enumeration = asn_vector.elements();
		int counts = 0;

		while (enumeration.hasMoreElements()) components[counts++] = (ASN1Structure) enumeration.nextElement();

		for (int i = 0; i < length; i++) {
			ASN1 asn = components[i].toASN1();
			super.addComponent(asn);
		}
	}

	public String toString() {
		String buf = "";

		buf += super.toString();
		buf += componentCount + " 개의 구성요소";

		return buf;
	}
}
