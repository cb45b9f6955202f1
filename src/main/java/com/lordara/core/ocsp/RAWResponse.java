package com.lordara.core.ocsp;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A response of a type other than id-pkix-ocsp-basic, kept as the bytes it came in.
 * It holds no single responses, certificates or signature this toolkit can read.
 */
public class RAWResponse implements OCSPResponseType
{
	public byte[] data;

	public RAWResponse(byte[] data)
	{
		this.data = data;
	}

	public void verify(PublicKey key) throws GeneralSecurityException
	{
		// Always fails, so a caller that requires verify() to pass rejects every response that is
		// not of the basic type.
		throw new SignatureException("Response of an unknown type cannot be verified");
	}

	public Enumeration getResponses()
	{
		// Empty rather than null, so callers can iterate without a check.
		return new Vector().elements();
	}

	public X509Certificate[] getCerts()
	{
		// Null, which the interface allows when no certificates were sent.
		return null;
	}
}
