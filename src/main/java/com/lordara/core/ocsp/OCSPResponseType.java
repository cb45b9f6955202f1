package com.lordara.core.ocsp;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * The response carried in an OCSPResponse's responseBytes, by its responseType.
 */
public interface OCSPResponseType
{
	/** Checks the responder's signature with its public key. */
	public void verify(PublicKey key) throws GeneralSecurityException;

	/** The SingleResponse elements. */
	public Enumeration getResponses();

	/** The certificates sent with the response, or null when none were sent. */
	public X509Certificate[] getCerts();
}
