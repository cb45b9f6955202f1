package com.lordara.pkix.cmp.client;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.pkix.cmp.CertRepMessage;
import com.lordara.pkix.cmp.CertResponse;
import com.lordara.pkix.cmp.ErrorMsgContent;
import com.lordara.pkix.cmp.GeneralMessage;
import com.lordara.pkix.cmp.InfoTypeAndValue;
import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.client.transport.CMPTransport;
import com.lordara.pkix.cmp.client.transport.CMPTransportFactory;
import com.lordara.pkix.cmp.client.util.URI;
import com.lordara.pkix.cmp.info.CAProtEncCert;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * CMP client: builds each request with a PKIMessageFormatter from the context, sends it through
 * the transport that CMPTransportFactory picks for the URI (cmp:// TCP, http:// HTTP), and keeps
 * the issued certificates and keys in a key store by alias. Requests are formatted by
 * PKIMessageFormatter_SignKorea, the formatter that builds every request type (ir, kur, krr, genm,
 * confirm); PKICMP_YesSign formats with its own.
 */
public class PKICMP {

	/**
	 * Carries state between calls: the requester, old and new certificates and keys, and the nonce
	 * to echo.
	 */
	public CMPContext context;
	public CMPTransport transport;

	/**
	 * alias -> KeyEntry[2]: [0] the signing pair, [1] the encryption (KM) pair or null.
	 */
	public Hashtable keyStore = new Hashtable();

	/**
	 * A certificate and its private key, the key kept as an EncryptedPrivateKeyInfo under the
	 * entry password.
	 */
	public static final class KeyEntry {
		public final Certificate certificate;
		public final byte[] encryptedKey;

		KeyEntry(Certificate certificate, PrivateKey key, String pass) throws Exception {
			this.certificate = certificate;
			// A key held outside this client (PKICMPAdapter) has no private half here.
			this.encryptedKey = (key == null) ? null
					: INIHandlerKeyPair.getEncryptedPrivateKey(key, pass.toCharArray());
		}

		byte[] getCertificate() throws CMPException {
			try {
				return certificate.getEncoded();
			} catch (Exception e) {
				throw new CMPException(1, "fail to encode certificate[" + e.toString() + "]");
			}
		}

		PrivateKey getPrivateKey(String pass) throws CMPException {
			try {
				return INIHandlerKeyPair.loadPrivateKey(encryptedKey, pass.toCharArray());
			} catch (Exception e) {
				throw new CMPException(1, "fail to load private key[" + e.toString() + "]");
			}
		}

		byte[] getEncryptedKey(String pass, char[] newPasswd) throws CMPException {
			try {
				return INIHandlerKeyPair.doPrivateKeyChangePassword(encryptedKey, pass.toCharArray(), newPasswd);
			} catch (Exception e) {
				throw new CMPException(1, "fail to encrypt private key[" + e.toString() + "]");
			}
		}
	}

	/**
	 * @param version the CMP message version (PKIHeader.CMP1999, CMP2000)
	 */
	public PKICMP(int version, URI caURI) throws CMPException {
		context = new CMPContext(version);
		context.setURI(caURI);
		// The transport is picked once, here, from the URI just set.
		transport = CMPTransportFactory.getInstance().getCMPTransport(context);
	}

	/**
	 * Fetches the CA's encryption certificate (for the EVID) and its settings (key_size, ...)
	 * with a general message protected by the auth code.
	 */
	public void requestGetCACert(String caName, String refNum, String authCode) throws CMPException {
		setRequester(caName, refNum, authCode);
		requestGeneral(1);
	}

	/**
	 * Initial request without an identity number.
	 */
	public void requestIR(String alias, String pass, String caName, String refNum, String authCode,
			int requestCertNum) throws CMPException {
		requestIR(alias, pass, null, caName, refNum, authCode, requestCertNum);
	}

	/**
	 * Initial request for requestCertNum certificates (2 adds an encryption certificate); the
	 * issued certificates and keys are stored under alias, protected by pass.
	 */
	public void requestIR(String alias, String pass, String idn, String caName, String refNum,
			String authCode, int requestCertNum) throws CMPException {
		requestCertificates(0, alias, pass, idn, caName, refNum, authCode, requestCertNum);
	}

	public void initKeyStore(String caName, String refNum, String authCode, Certificate cert,
			PrivateKey privKey, char[] passwd, String alias, String pass) throws CMPException {
		initKeyStore(caName, refNum, authCode, cert, privKey, null, null, passwd, alias, pass);
	}

	/**
	 * Stores the current certificates and keys under alias for a key update; the encryption
	 * (KM) pair may be null. passwd, the user's password of the keys, is not used: the keys come
	 * decrypted and are stored under pass.
	 */
	public void initKeyStore(String caName, String refNum, String authCode, Certificate cert,
			PrivateKey privKey, Certificate encCert, PrivateKey encPrivKey, char[] passwd,
			String alias, String pass) throws CMPException {
		setRequester(caName, refNum, authCode);
		store(alias, pass, cert, privKey, encCert, encPrivKey);
	}

	/**
	 * Loads the certificates to be updated from the key store and fetches the CA's settings with
	 * a general message that carries the old certificate.
	 */
	public void requestPreKUR(String alias, String pass) throws CMPException {
		// Throws if alias has no signing entry, which also ensures the array read below exists.
		KeyEntry sign = entry(alias, 0);
		context.setOldSignCertificate(sign.certificate);
		context.setOldSignPrivKey(sign.getPrivateKey(pass));
		// Index 1 is null for an entry stored without an encryption certificate.
		KeyEntry enc = ((KeyEntry[]) keyStore.get(alias))[1];
		if (enc != null)
			context.setOldEncCertificate(enc.certificate);
		// The general message carries the old certificate, so it must be in the context first.
		requestGeneral(2);
	}

	/**
	 * Key update request; the new certificates and keys replace the entry under alias.
	 */
	public void requestKUR(String alias, String pass, String idn, int requestCertNum) throws CMPException {
		// No setRequester here: the CA alias, sender KID and auth code come from an earlier
		// initKeyStore call on this instance.
		context.setIdn(idn);
		context.setRequestCertNum(requestCertNum);
		exchangeCertificates(7, alias, pass);
	}

	public byte[] getUserCert(String alias) throws CMPException {
		return entry(alias, 0).getCertificate();
	}

	public byte[] getUserEncCert(String alias) throws CMPException {
		return entry(alias, 1).getCertificate();
	}

	/**
	 * @return the signing private key as an EncryptedPrivateKeyInfo under newPasswd
	 */
	public byte[] getEncUserPrivateKey(String alias, String pass, char[] newPasswd) throws CMPException {
		return entry(alias, 0).getEncryptedKey(pass, newPasswd);
	}

	public byte[] getEncUserEncPrivateKey(String alias, String pass, char[] newPasswd) throws CMPException {
		return entry(alias, 1).getEncryptedKey(pass, newPasswd);
	}

	/**
	 * Builds a request of the given body type (0 ir, 7 kur, 9 krr, 19 confirm, 21 genm).
	 */
	PKIMessage format(int type) throws Exception {
		// Every request type goes through this one formatter; the type numbers are PKIBody's.
		return PKIMessageFormatter_SignKorea.format(context, type);
	}

	final void setRequester(String caName, String refNum, String authCode) {
		context.setCAAlias(caName);
		// getBytes uses the platform default charset.
		context.setSenderKID(refNum.getBytes());
		context.setAuthCode(authCode.getBytes());
	}

	final void requestCertificates(int type, String alias, String pass, String idn, String caName,
			String refNum, String authCode, int requestCertNum) throws CMPException {
		setRequester(caName, refNum, authCode);
		context.setIdn(idn);
		context.setRequestCertNum(requestCertNum);
		exchangeCertificates(type, alias, pass);
	}

	/**
	 * Sends the certificate request, takes the issued certificates by request id, confirms them
	 * and stores them with the new keys under alias.
	 */
	final void exchangeCertificates(int type, String alias, String pass) throws CMPException {
		CertRepMessage rep = (CertRepMessage) send(type, CertRepMessage.class).getContentBody();
		// One refusal aborts the exchange: no confirmation is sent and nothing is stored, though
		// certificates from earlier responses may already sit in the context.
		for (int i = 0; i < rep.nOfResponses(); i++) {
			CertResponse res = rep.responseAt(i);
			// 0 accepted, 1 granted with modifications; anything else is a refusal
			if (res.getStatus() > 1)
				throw new CMPException(2, "certificate request rejected["
						+ Arrays.toString(res.getStatusInfo().getAllStatusString()) + "]");
			// Responses whose id matches neither request are ignored; a certificate missing from
			// the reply leaves the context value as it was.
			if (res.getCertReqId() == context.getSignCertReqID())
				context.setSignCertificate(res.getIssuedCert());
			else if (res.getCertReqId() == context.getEncCertReqID())
				context.setEncCertificate(res.getIssuedCert());
		}
		// The confirmation's reply is not checked; it is built after send saved the server nonce,
		// so it echoes that nonce.
		transport.process(build(19));
		// Storing comes after the confirmation, so if sending it fails, the new keys are not
		// stored.
		store(alias, pass, context.getSignCertificate(), context.getSignPrivKey(),
				context.getEncCertificate(), context.getEncPrivKey());
	}

	final void store(String alias, String pass, Certificate cert, PrivateKey privKey,
			Certificate encCert, PrivateKey encPrivKey) throws CMPException {
		try {
			// Replaces any entry under alias; both keys are encrypted under the same pass.
			keyStore.put(alias, new KeyEntry[] { new KeyEntry(cert, privKey, pass),
					(encCert == null) ? null : new KeyEntry(encCert, encPrivKey, pass) });
		} catch (Exception e) {
			throw new CMPException(1, "fail to store key entry[" + e.toString() + "]");
		}
	}

	/**
	 * Sends a general message and keeps what the response carries: the CA's encryption
	 * certificate and its free-text settings ("name=value").
	 */
	final void requestGeneral(int genmType) throws CMPException {
		context.setGENMType(genmType);
		PKIMessage reply = send(21, GeneralMessage.class);
		try {
			for (Enumeration e = ((GeneralMessage) reply.getContentBody()).infos.elements(); e.hasMoreElements();) {
				InfoTypeAndValue info = (InfoTypeAndValue) e.nextElement();
				// Other info types in the response are ignored.
				if (CAProtEncCert.OID.equals(info.getType()))
					context.setIssuerEncCert(new CAProtEncCert(info.getValueAsByteArray()).getCertificate());
			}
		} catch (Exception e) {
			throw new CMPException(2, "fail to read general response[" + e.toString() + "]");
		}
		for (Enumeration e = reply.getHeader().getFreeText().elements(); e.hasMoreElements();) {
			String text = (String) e.nextElement();
			// "a = b" gives the name "a" and the value "b"; texts without '=' or starting with it
			// are skipped, and a repeated name keeps the last value.
			int eq = text.indexOf('=');
			if (eq > 0)
				context.getFreeText().put(text.substring(0, eq).trim(), text.substring(eq + 1).trim());
		}
	}

	/**
	 * @return the reply, whose body must be of the expected class; an error reply becomes a
	 *         CMPException
	 */
	final PKIMessage send(int type, Class expected) throws CMPException {
		PKIMessage reply = transport.process(build(type));
		if (reply == null)
			throw new CMPException(2, "no response to PKIMessage[" + type + "]");
		Object body = reply.getContentBody();
		// The error check comes before the type check, so an error reply reports its status
		// strings rather than an unexpected type; only a reply passing both checks updates the
		// nonce.
		if (body instanceof ErrorMsgContent)
			throw new CMPException(2, "error response["
					+ Arrays.toString(((ErrorMsgContent) body).getStatus().getAllStatusString()) + "]");
		if (!expected.isInstance(body))
			throw new CMPException(2, "unexpected response type[" + reply.getContentType() + "]");
		// The confirmation echoes the server's nonce.
		context.setRecipientNonce(reply.getHeader().getSenderNonce());
		return reply;
	}

	final PKIMessage build(int type) throws CMPException {
		try {
			return format(type);
		} catch (CMPException e) {
			// A CMPException from formatting passes through unchanged; anything else becomes type
			// 1.
			throw e;
		} catch (Exception e) {
			throw new CMPException(1, "fail to generate PKIMessage[" + e.toString() + "]");
		}
	}

	final KeyEntry entry(String alias, int index) throws CMPException {
		KeyEntry[] entries = (KeyEntry[]) keyStore.get(alias);
		// Also thrown when the alias exists but lacks the pair at that index, e.g. index 1 without
		// an encryption certificate.
		if (entries == null || entries[index] == null)
			throw new CMPException(1, "no key entry[" + alias + "]");
		return entries[index];
	}
}
