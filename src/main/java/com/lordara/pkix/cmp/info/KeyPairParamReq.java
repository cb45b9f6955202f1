/*
 * Carries a single object identifier as the content of an info-type-and-value entry and writes it
 * as a DER OBJECT IDENTIFIER under its own OID. The static constants are ready-made identifiers to
 * pass to the first constructor.
 */
package com.lordara.pkix.cmp.info;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;

/**
 *  This class represents a value field of the <code>KeyPairParamReq</code>.
 */

public final class KeyPairParamReq implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>KeyPairParamReq</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.10";

    public ASN1OID oid;

    public final static ASN1OID rsa = new ASN1OID("1.2.840.113549.1.1.1");
    public final static ASN1OID dsa = new ASN1OID("1.2.840.10040.4.1");
    public final static ASN1OID dh  = new ASN1OID("1.2.840.10046.2.1");
    public final static ASN1OID ec  = new ASN1OID("1.2.840.10045.2.1");
	public final static ASN1OID kcdsa = new ASN1OID("1.2.410.200004.1.21");

	/**
	 * Keeps the given identifier by reference; it is not checked or copied.
	 */
	public KeyPairParamReq(ASN1OID oid) {
		this.oid = oid;
	}

	public KeyPairParamReq(byte [] encoded) throws ASN1Exception {
		DERDecoder decoder;

		decoder = new DERDecoder(encoded);
		// The whole content is one OBJECT IDENTIFIER, read from the start of the bytes.
		oid = decoder.decodeObjectIdentifier();
	}

	public final String getAlgName() {
		return oid.getName();
	}

	public final String getAlgOID() {
		return oid.get();
	}

	@Override
	public final byte[] getEncoded() {
		try {
			DEREncoder encoder = new DEREncoder();
			encoder.encodeObjectIdentifier(oid);
			return encoder.toByteArray();
		} catch(ASN1Exception ex) {
			// Failure to encode returns null.
			return null;
		}
	}

    /**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.10"</code>.
     */
	@Override
	public final String getOID() {
		return OID;
	}
}
