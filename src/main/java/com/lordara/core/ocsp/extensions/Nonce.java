package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Extension;

/**
* This class corresponds to PKIX Nonce extension.
* This extension can be used in OCSP request/response. 
* The only purpose of this is to cryptographically bind a request
* and response.
*/
public class Nonce extends Extension
{
	/**
	* Extension Object IDentifier
	*/
	public static final String OID = "1.3.6.1.5.5.7.48.1.2";
	public byte[] nonce;

	public Nonce() {
		setExtensionID(OID);
		setCritical(false);
	}

	public Nonce(byte [] value) throws ASN1Exception {
		this();
		extVal = value.clone();
		decodeExtValue0();
	}

	/* The nonce is kept as the raw extension value. */
	@Override
	public void decodeExtValue() throws ASN1Exception {
		// nonce and extVal become the same array, so a change to one shows in the other.
		nonce = extVal;
	}

	@Override
	public void encodeExtValue() throws ASN1Exception {
		// No ASN.1 wrapping is added. The nonce bytes are the whole extension value.
		extVal = nonce;
	}

	public byte [] getNonce() { return nonce; }

	/**
	* Set the contents of nonce.
	*/
	public void setNonce(byte [] value) {
		// The array is kept without copying.
		nonce = value;
		modified = true;
	}

	@Override
	public boolean shouldOmitted() { return nonce == null; }
}
