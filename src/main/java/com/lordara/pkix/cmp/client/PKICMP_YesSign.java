package com.lordara.pkix.cmp.client;

import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.client.util.URI;

/**
 * CMP client of the yessign CA; requests are built by PKIMessageFormatter_YesSign, which can take
 * the signing key of an initial request from a PKICMPAdapter.
 */
public class PKICMP_YesSign extends PKICMP {

	/**
	 * Read by format for every request type; it stays set after requestIR returns, so later
	 * requests reuse it until it is replaced.
	 */
	public PKICMPAdapter adapter;

	public PKICMP_YesSign(int version, URI caURI) throws CMPException {
		super(version, caURI);
	}

	/**
	 * @param adapter holds the signing key outside this client, or null for a key made here
	 */
	public void requestIR(String alias, String pass, String idn, String caName, String refNum,
			String authCode, int requestCertNum, PKICMPAdapter adapter) throws CMPException {
		this.adapter = adapter;
		// The formatter keeps a public key already in the context; the adapter's key goes into
		// the certificate template.
		if (adapter != null)
			context.setSignPubKey(adapter.getPublicKey());
		requestIR(alias, pass, idn, caName, refNum, authCode, requestCertNum);
	}

	@Override
	PKIMessage format(int type) throws Exception {
		// The adapter goes to the formatter even when null, which means a key made here.
		return PKIMessageFormatter_YesSign.format(context, type, adapter);
	}
}
