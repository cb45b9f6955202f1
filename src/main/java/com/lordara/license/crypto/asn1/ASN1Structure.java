package com.lordara.license.crypto.asn1;

/**
 * A structure built from, and turned back into, an ASN.1 node.
 */
public interface ASN1Structure {

	public void decode(ASN1 asn1) throws ASN1Exception;

	/**
	 * The result should decode back into an equal structure.
	 */
	public ASN1 toASN1() throws ASN1Exception;
}
