/*
 * Decodes user info made of two nested SEQUENCEs: an object identifier first, then a VID parsed
 * into the VID object the constructor created.
 */
package com.lordara.core.x509;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

public class VIDUserInfo {

	public ASN1OID vidOid = null;
	public VID 	vid	   = null;

	public VIDUserInfo(){
		vid = new VID();
	}



	public void decode(ASN1Decoder data) throws ASN1Exception {

		int seqLength = data.decodeSequence();
		int length = data.decodeSequence();
		vidOid = data.decodeObjectIdentifier();
		vid.decode(data);
		// The inner sequence is closed before the outer one, mirroring the order in which they
		// were opened.
		data.endOf(length);
		data.endOf(seqLength);
	}

	public VID getVID() {
		return vid;
	}
	public ASN1OID getVIDOID() {
		return vidOid;
	}
}
