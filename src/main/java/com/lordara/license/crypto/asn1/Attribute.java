package com.lordara.license.crypto.asn1;

/**
 * Attribute ::= SEQUENCE { type OBJECT IDENTIFIER, values SET OF ANY }, carried as read.
 */
public class Attribute implements ASN1Structure {

	public ASN1 asn1;

	public void decode(ASN1 asn1) throws ASN1Exception {
		// The node is stored as is. toASN1 returns the same object, so changes to it show on both
		// sides.
		this.asn1 = asn1;
	}

	public ASN1 toASN1() {
		return asn1;
	}
}
