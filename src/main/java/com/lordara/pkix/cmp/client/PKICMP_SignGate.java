package com.lordara.pkix.cmp.client;

import com.lordara.pkix.cmp.client.util.URI;

/**
 * CMP client of the SignGate CA, which issues a signing and an encryption (KM) certificate and
 * also takes key recovery requests; requests are built by PKIMessageFormatter_SignKorea, the
 * formatter that builds krr.
 */
public class PKICMP_SignGate extends PKICMP {

	public PKICMP_SignGate(int version, URI caURI) throws CMPException {
		super(version, caURI);
	}

	/**
	 * Key recovery request: new keys are certified for the identity, as with requestIR.
	 */
	public void requestKRR(String alias, String pass, String idn, String caName, String refNum,
			String authCode, int requestCertNum) throws CMPException {
		// Body type 9 is krr in the CMP PKIBody CHOICE; every other argument is passed on as for
		// an initial request.
		requestCertificates(9, alias, pass, idn, caName, refNum, authCode, requestCertNum);
	}
}
