package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;

/**
 * The content of a time-stamp token (id-ct-TSTInfo): the DER of a TSTInfo in an octet string.
 */
public class TSTInfoData extends Data {

	public ASN1OID getType() {
		return PKCS7Factory.tstInfoData;
	}
}
