package com.lordara.pkix.cmp.client;

import com.lordara.pkix.cmp.client.util.URI;

/**
 * CMP client of the SignKorea CA; requests are built by PKIMessageFormatter_SignKorea.
 */
public class PKICMP_SignKorea extends PKICMP {

	/**
	 * Overrides nothing, so every request is formatted by PKICMP itself.
	 */
	public PKICMP_SignKorea(int version, URI caURI) throws CMPException {
		super(version, caURI);
	}
}
