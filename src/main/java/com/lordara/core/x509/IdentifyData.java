/*
 * Parses a DER SEQUENCE holding a UTF8String user name followed by a VIDUserInfo, and fills the
 * two public fields in that order.
 */
package com.lordara.core.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;

public class IdentifyData {

	public String	  userName = null;
	public VIDUserInfo userInfo = null;

	public IdentifyData(){
		// Created here so that decode can fill it in place; decode never allocates a new one.
		userInfo = new VIDUserInfo();
	}


	public void decode(byte[] data) throws ASN1Exception {

		DERDecoder decoder = new DERDecoder(data);
		int length = decoder.decodeSequence();
		userName = decoder.decodeUTF8String();
		// Shares the same decoder, so the user info is read from where the user name ended.
		userInfo.decode(decoder);
		decoder.endOf(length);
	}

	public VIDUserInfo getUserInfo() {
		return userInfo;
	}

	public String getUserName() {
		return userName;
	}

}
