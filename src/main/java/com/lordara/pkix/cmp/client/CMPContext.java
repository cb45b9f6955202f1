/*
 * Holds the mutable state a CMP client carries through a message exchange: sender and recipient
 * names with their key IDs, nonces and transaction ID, protection settings, current and previous
 * signing and encryption keys with their certificates, issuer and RA credentials, CA certificates
 * and an EVID. Callers fill it through public fields or setters and read it back through getters.
 * The two generators draw random bytes from one shared SecureRandom into buffers that are
 * allocated once and then refilled. The EVID can be stored as an object or set from DER bytes, and
 * read back in encoded form.
 */
package com.lordara.pkix.cmp.client;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.EVID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.pkix.cmp.client.util.URI;
import com.lordara.x509.Certificates;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Hashtable;

public class CMPContext {
	/**
	 * Created empty by the constructor, so setSender(type, addr) and setSenderDN can fill it in
	 * place without a null check.
	 */
	public GeneralName sender;
	/**
	 * Stays null until a caller sets it; nothing in this class produces a key ID.
	 */
	public byte[] senderKID = null;
	/**
	 * Created empty by the constructor for the same in-place updates through setRecipient(type,
	 * addr) and setRecipientDN.
	 */
	public GeneralName recipient;
	public byte[] recipientKID = null;

	/**
	 * One generator per context, used by both genSenderNonce and genTransactionID.
	 */
	public SecureRandom secureRandom;
	/**
	 * Allocated on the first genSenderNonce call and then refilled in place; there is no setter,
	 * so it is written only by genSenderNonce or through the public field.
	 */
	public byte[] senderNonce;
	/**
	 * Only stored here through setRecipientNonce; this class never generates or compares it.
	 */
	public byte[] recipientNonce;
	public byte[] authCode;
	/**
	 * A 16-byte buffer created by genTransactionID and reused on later calls, the same way
	 * senderNonce is.
	 */
	public byte[] transactionID;
	public AlgorithmID protectionAlgID;

	/**
	 * Raw Hashtable created empty by the constructor; setFreeText replaces the whole table rather
	 * than merging entries into it.
	 */
	public Hashtable freeText;

	public URI uri;
	public int genmType;

	public int requestCertNum;

	/**
	 * The signing and encryption request IDs are kept separately and both start at 0.
	 */
	public int signCertReqID;
	public int encCertReqID;

	public String userAlias;
	public String caAlias;
	public String idn;
	/**
	 * The constructor sets this to -1 rather than 0, so getKeysize returns -1 until setKeysize is
	 * called.
	 */
	public int keysize;

	public String signAlgorithm;
	public PrivateKey signPrivKey;
	public PublicKey signPubKey;
	public Certificate signCertificate;
	/**
	 * Starts at 1 in the constructor; the value is stored and returned without being interpreted
	 * here.
	 */
	public int signPopMode;

	public PrivateKey encPrivKey;
	public PublicKey encPubKey;
	public Certificate encCertificate;

	public PrivateKey oldSignPrivKey;
	public PublicKey oldSignPubKey;
	public Certificate oldSignCertificate;

	public PrivateKey oldEncPrivKey;
	public PublicKey oldEncPubKey;
	public Certificate oldEncCertificate;

	public Certificate issuerSignCert;
	public Certificate issuerEncCert;

	public Certificate raCertificate;
	public PrivateKey raPrivKey;
	/**
	 * Set only by the constructor; there is no setter, so it changes only through the public
	 * field.
	 */
	public int version;

	/**
	 * Null until setCACertificates is called; getCACertAt and nOfCACerts dereference it without a
	 * check, so calling either one first throws NullPointerException.
	 */
	public Certificates caCertificates;

	public EVID evid = null;

	static final public String DIR_SERVER_ADDR = "dir_server_addr";
	static final public String PASSWD_NUM_LEN = "passwd_num_len";
	static final public String ALLOW_SUSPEND = "allow_suspend";
	static final public String PASSWD_LEN = "passwd_len";
	static final public String KEY_UPDATE_DAY = "key_update_day";
	static final public String KEY_SIZE = "key_size";

	/**
	 * Delegates with version 2, so new CMPContext() and new CMPContext(2) start in the same state.
	 */
	public CMPContext() {
		this(2);
	}

	/**
	 * Sets the defaults the getters rely on: empty sender and recipient names, a fresh
	 * SecureRandom, an empty free-text table, keysize -1, an empty signAlgorithm string and
	 * signPopMode 1. Nonce, transaction-ID, key and certificate fields stay null.
	 */
	public CMPContext(int ver) {
		sender = new GeneralName();
		recipient = new GeneralName();

		secureRandom = new SecureRandom();

		freeText = new Hashtable();
		senderKID = null;

		keysize = -1;
		signAlgorithm = "";
		signPopMode = 1;
		evid = null;
		version = ver;
	}

	/**
	 * Returns the same 128-byte array on every call, refilled with new random bytes, so an array
	 * kept from an earlier call is overwritten. For example, after a = genSenderNonce() and b =
	 * genSenderNonce(), a == b and both hold the second nonce; copy the bytes if the old value is
	 * still needed.
	 */
	public byte[] genSenderNonce() {
		if (senderNonce == null) {
			senderNonce = new byte[128];
		}

		secureRandom.nextBytes(senderNonce);

		return senderNonce;
	}

	/**
	 * Same reuse pattern as genSenderNonce but with 16 bytes; getTransactionID returns this same
	 * array, so it always shows the latest generated ID.
	 */
	public byte[] genTransactionID() {
		if (transactionID == null) {
			transactionID = new byte[16];
		}

		secureRandom.nextBytes(transactionID);

		return transactionID;
	}

	public byte[] getAuthCode() {
		return authCode;
	}

	/**
	 * @return Returns the caAlias.
	 */
	public String getCAAlias() {
		return caAlias;
	}

	/**
	 * Valid indexes run from 0 to nOfCACerts() minus 1; no range check is made here.
	 */
	public Certificate getCACertAt(int idx) {
		return caCertificates.elementAt(idx);
	}

	public Certificates getCACertificates() {
		return caCertificates;
	}

	public EVID getEVID() {
		return evid;
	}

	/**
	 * Returns null both when no EVID is set and when encoding fails (after printing the stack
	 * trace), so a null result does not tell the two cases apart.
	 */
	public byte[] getEVIDBytes() {
		try {
			if (evid == null) {
				return null;
			} else {
				return evid.getEncoded();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return Returns the encCertReqID.
	 */
	public int getEncCertReqID() {
		return encCertReqID;
	}

	public Certificate getEncCertificate() {
		return encCertificate;
	}

	public PrivateKey getEncPrivKey() {
		return encPrivKey;
	}

	public PublicKey getEncPubKey() {
		return encPubKey;
	}

	/**
	 * @return Returns the freeText.
	 */
	public Hashtable getFreeText() {
		return freeText;
	}

	/**
	 * @return Returns the genmType.
	 */
	public int getGENMType() {
		return genmType;
	}

	/**
	 * @return Returns the idn.
	 */
	public String getIdn() {
		return idn;
	}

	/**
	 * @return Returns the issuerEncCert.
	 */
	public Certificate getIssuerEncCert() {
		return issuerEncCert;
	}

	/**
	 * @return Returns the issuerSignCert.
	 */
	public Certificate getIssuerSignCert() {
		return issuerSignCert;
	}

	public int getKeysize() {
		return keysize;
	}

	public Certificate getOldEncCertificate() {
		return oldEncCertificate;
	}

	public PrivateKey getOldEncPrivKey() {
		return oldEncPrivKey;
	}

	public PublicKey getOldEncPubKey() {
		return oldEncPubKey;
	}

	public Certificate getOldSignCertificate() {
		return oldSignCertificate;
	}

	public PrivateKey getOldSignPrivKey() {
		return oldSignPrivKey;
	}

	public PublicKey getOldSignPubKey() {
		return oldSignPubKey;
	}

	public AlgorithmID getProtectionAlgID() {
		return protectionAlgID;
	}

	/**
	 * @return Returns the certificate.
	 */
	public Certificate getRACertificate() {
		return raCertificate;
	}

	/**
	 * @return Returns the raPrivKey.
	 */
	public PrivateKey getRAPrivKey() {
		return raPrivKey;
	}

	/**
	 * @return Returns the recipient.
	 */
	public GeneralName getRecipient() {
		return recipient;
	}

	public byte[] getRecipientKID() {
		return recipientKID;
	}

	public byte[] getRecipientNonce() {
		return recipientNonce;
	}

	/**
	 * @return Returns the requestCertNum.
	 */
	public int getRequestCertNum() {
		return requestCertNum;
	}

	/**
	 * @return Returns the sender.
	 */
	public GeneralName getSender() {
		return sender;
	}

	public byte[] getSenderKID() {
		return senderKID;
	}

	public byte[] getSenderNonce() {
		return senderNonce;
	}

	/**
	 * @return Returns the signAlgorithm.
	 */
	public String getSignAlgorithm() {
		return signAlgorithm;
	}

	/**
	 * @return Returns the signCertReqID.
	 */
	public int getSignCertReqID() {
		return signCertReqID;
	}

	public Certificate getSignCertificate() {
		return signCertificate;
	}

	public int getSignPopMode() {
		return signPopMode;
	}

	public PrivateKey getSignPrivKey() {
		return signPrivKey;
	}

	public PublicKey getSignPubKey() {
		return signPubKey;
	}

	public byte[] getTransactionID() {
		return transactionID;
	}

	public URI getURI() {
		return uri;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public int getVersion() {
		return version;
	}

	public int nOfCACerts() {
		return caCertificates.size();
	}

	public void setAuthCode(byte[] authCode) {
		this.authCode = authCode;
	}

	/**
	 * @param caAlias
	 *            The caAlias to set.
	 */
	public void setCAAlias(String caAlias) {
		this.caAlias = caAlias;
	}

	/**
	 * Stores the caller's collection itself, so later changes to it show up through getCACertAt
	 * and nOfCACerts.
	 */
	public void setCACertificates(Certificates caCerts) {
		caCertificates = caCerts;
	}

	public void setEVID(EVID evid) {
		this.evid = evid;
	}

	/**
	 * Decodes a DER-encoded EVID and stores it only after decode returns, so an ASN1Exception
	 * leaves the previously stored EVID in place.
	 */
	public void setEVID(byte[] evidEncoded) throws ASN1Exception {
		EVID evid = new EVID();
		DERDecoder dec = new DERDecoder(evidEncoded);

		evid.decode(dec);

		this.evid = evid;
	}

	/**
	 * @param encCertReqID
	 *            The encCertReqID to set.
	 */
	public void setEncCertReqID(int encCertReqID) {
		this.encCertReqID = encCertReqID;
	}

	public void setEncCertificate(Certificate encCertificate) {
		this.encCertificate = encCertificate;
	}

	public void setEncPrivKey(PrivateKey encPrivKey) {
		this.encPrivKey = encPrivKey;
	}

	public void setEncPubKey(PublicKey encPubKey) {
		this.encPubKey = encPubKey;
	}

	/**
	 * @param freeText
	 *            The freeText to set.
	 */
	public void setFreeText(Hashtable freeText) {
		// Passing null makes getFreeText return null; in every case the table made by the
		// constructor is dropped.
		this.freeText = freeText;
	}

	/**
	 * @param genmType
	 *            The genmType to set.
	 */
	public void setGENMType(int genmType) {
		this.genmType = genmType;
	}

	/**
	 * @param idn
	 *            The idn to set.
	 */
	public void setIdn(String idn) {
		this.idn = idn;
	}

	/**
	 * @param issuerEncCert
	 *            The issuerEncCert to set.
	 */
	public void setIssuerEncCert(Certificate issuerEncCert) {
		this.issuerEncCert = issuerEncCert;
	}

	/**
	 * @param issuerSignCert
	 *            The issuerSignCert to set.
	 */
	public void setIssuerSignCert(Certificate issuerSignCert) {
		this.issuerSignCert = issuerSignCert;
	}

	public void setKeysize(int keysize) {
		this.keysize = keysize;
	}

	public void setOldEncCertificate(Certificate oldEncCertificate) {
		this.oldEncCertificate = oldEncCertificate;
	}

	public void setOldEncPrivKey(PrivateKey oldEncPrivKey) {
		this.oldEncPrivKey = oldEncPrivKey;
	}

	public void setOldEncPubKey(PublicKey oldEncPubKey) {
		this.oldEncPubKey = oldEncPubKey;
	}

	public void setOldSignCertificate(Certificate oldSignCertificate) {
		this.oldSignCertificate = oldSignCertificate;
	}

	public void setOldSignPrivKey(PrivateKey oldSignPrivKey) {
		this.oldSignPrivKey = oldSignPrivKey;
	}

	public void setOldSignPubKey(PublicKey oldSignPubKey) {
		this.oldSignPubKey = oldSignPubKey;
	}

	public void setProtectionAlgID(AlgorithmID protectionAlgID) {
		this.protectionAlgID = protectionAlgID;
	}

	/**
	 * @param certificate
	 *            The certificate to set.
	 */
	public void setRACertificate(Certificate certificate) {
		this.raCertificate = certificate;
	}

	/**
	 * @param raPrivKey
	 *            The raPrivKey to set.
	 */
	public void setRAPrivKey(PrivateKey raPrivKey) {
		this.raPrivKey = raPrivKey;
	}

	/**
	 * Changes the GeneralName currently held rather than creating a new one, so if
	 * setRecipient(GeneralName) was called earlier, the caller's object is modified too.
	 */
	public void setRecipient(int type, String addr) {
		recipient.set(type, addr);
	}

	/**
	 * @param recipient
	 *            The recipient to set.
	 */
	public void setRecipient(GeneralName recipient) {
		// Replaces the held object; later setRecipient(type, addr) or setRecipientDN calls modify
		// this one.
		this.recipient = recipient;
	}

	/**
	 * Shorthand for setRecipient(4, addr) on the held name.
	 */
	public void setRecipientDN(String addr) {
		recipient.set(4, addr);
	}

	/**
	 * @param recipientKID
	 *            The recipientKID to set.
	 */
	public void setRecipientKID(byte[] recipientKID) {
		this.recipientKID = recipientKID;
	}

	public void setRecipientNonce(byte[] recipientNonce) {
		this.recipientNonce = recipientNonce;
	}

	/**
	 * @param requestCertNum
	 *            The requestCertNum to set.
	 */
	public void setRequestCertNum(int requestCertNum) {
		this.requestCertNum = requestCertNum;
	}

	/**
	 * Same in-place update as setRecipient(type, addr), applied to the sender name.
	 */
	public void setSender(int type, String addr) {
		sender.set(type, addr);
	}

	/**
	 * @param sender
	 *            The sender to set.
	 */
	public void setSender(GeneralName sender) {
		// Replaces the held sender object; later setSender(type, addr) or setSenderDN calls modify
		// this one.
		this.sender = sender;
	}

	/**
	 * Shorthand for setSender(4, addr) on the held name.
	 */
	public void setSenderDN(String addr) {
		sender.set(4, addr);
	}

	/**
	 * @param senderKID
	 *            The senderKID to set.
	 */
	public void setSenderKID(byte[] senderKID) {
		this.senderKID = senderKID;
	}

	/**
	 * @param signAlgorithm
	 *            The signAlgorithm to set.
	 */
	public void setSignAlgorithm(String signAlgorithm) {
		this.signAlgorithm = signAlgorithm;
	}

	/**
	 * @param signCertReqID
	 *            The signCertReqID to set.
	 */
	public void setSignCertReqID(int signCertReqID) {
		this.signCertReqID = signCertReqID;
	}

	public void setSignCertificate(Certificate signCertificate) {
		this.signCertificate = signCertificate;
	}

	public void setSignPopMode(int signPopMode) {
		this.signPopMode = signPopMode;
	}

	public void setSignPrivKey(PrivateKey signPrivKey) {
		this.signPrivKey = signPrivKey;
	}

	public void setSignPubKey(PublicKey signPubKey) {
		this.signPubKey = signPubKey;
	}

	/**
	 * Sets the URI
	 */
	public void setURI(URI uri) {
		this.uri = uri;
	}

	/**
	 * @param userAlias
	 *            The userAlias to set.
	 */
	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

}
