/*
 * Keeps the working state of one token session: the state derived from the flags, a find-objects
 * cursor, one Signature object shared by signing and verification, and the session's SecureRandom.
 * An object search runs findObjectInit, then findObject any number of times, then findObjectFinal.
 * Signing runs signInit, signUpdate and signFinal, and verification runs verifyInit, verifyUpdate
 * and verifyFinal. Keys and certificates are found by mapping a handle to a key store alias
 * through the token's object manager. The random, sign and verify methods rethrow any failure as a
 * PKCS11Exception carrying the original exception's string.
 */
package com.lordara.pkcs.pkcs11.jce;

import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;
import com.lordara.pkcs.pkcs11.data.CK_MECHANISM;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class JCESession{
	public long  flags;
	public Cipher  cipher = null;
	public KeyGenerator keyGenerator = null;
	public KeyPairGenerator keyPairGenerator = null;
	public MessageDigest messageDigest = null;
	public SecureRandom secureRandom = null;
	public CK_ATTRIBUTE[] 	 template = null;
	public Enumeration       objectEnumeration = null;
	/**
	 * Sign and verify share this field, so whichever init ran last decides what signUpdate,
	 * verifyUpdate and the final calls act on.
	 */
	public Signature signature;
	public long      sid;
	public long               state;
	public JCEToken           token;

	public   long     slotID;
	public JCESession(long slotID, long sid, long flags, JCEToken token,SecureRandom secureRandom){
		this.slotID  = slotID;
		this.sid     = sid;
		this.token   = token;
		this.flags   = flags;
		// flag bit 2 marks a read/write session: state 2 is R/W public, state 0 is R/O public
		if ((flags & 2L) == 0L){
			state = 0L;
		}
		else
			state = 2L;
		this.secureRandom=secureRandom;
	}

	/*
	 * The client can specify attributes in the template that it is looking for an object with.
	 * The attribute types supplied in this form of the function are "getable" attributes.
	 */
	public static boolean matchAttributes(CK_ATTRIBUTE[] attrTemplate, CK_ATTRIBUTE[] attrTarget){
		boolean retVal = true;
		byte[] b1, b2;
		boolean byteComp;
		for (int i = 0; i < attrTemplate.length; i++) {
			boolean found = false;
			for (int j = 0; j < attrTarget.length; j++) {
				if (attrTemplate[i].type == attrTarget[j].type){
					// Check values.  First check if both are byte arrays and compare byte by byte
					if (attrTemplate[i].value instanceof byte[] && attrTarget[j].value instanceof byte[]){
						b1 = (byte[])attrTemplate[i].value;
						b2 = (byte[])attrTarget[j].value;
						if (b1.length == b2.length){
							byteComp = true;
							for (int k = 0; k < b1.length; k++) {
								if (b1[k] != b2[k])
									byteComp = false;
							}
							found = byteComp;
						}
					}
					else if (attrTemplate[i].value.equals(attrTarget[j].value)){
						found = true;
					}
				}
			// Search through remaining target attributes
			} // Go to next attribute from the template and check that one
			if (!found){
			// We checked all target attributes and didn't find a match
				retVal = false;
			}
		}
	return retVal;
	}
	/**
	 * Returns up to max_object_count matching handles, continuing from where the previous call
	 * stopped on the same enumeration. For example, with max 5 and only 2 matches left, remaining
	 * ends at 3 and a 2-element array is returned.
	 */
	public long[] findObject(long max_object_count)throws PKCS11Exception{
		if (template == null || objectEnumeration == null){
			throw new PKCS11Exception("findObject not initialized");
		}
		// Find all objects that match the application supplied template until
		// we find max_object_count or there are no more objects.
		long vals[] = new long[(int)max_object_count];
		long remaining = max_object_count;
		while (objectEnumeration.hasMoreElements()&& remaining != 0L){
			// The enumeration yields handles boxed as Long, and each one is looked up for its
			// attributes.
			long oh = ((Long)objectEnumeration.nextElement()).longValue();
			CK_ATTRIBUTE[] curr_pairs = token.objManager.getAttribute(oh);
			if (curr_pairs == null)
				throw new PKCS11Exception("ck_attribute is null");
			if (matchAttributes(template, curr_pairs)){
			// Found a match
				vals[(int)(max_object_count - remaining)] = oh;
				remaining--;
			}

		}
		// Create minimum size result
		if (remaining == max_object_count)
			return null;
		else if (remaining != 0){
			long[] res = new long[(int)(max_object_count-remaining)];
			System.arraycopy(vals, 0, res, 0, res.length);
			vals = res;
		}
		return vals;
	}
	public void findObjectFinal()throws PKCS11Exception{
		// Once both fields are cleared, findObject throws until findObjectInit runs again.
		template = null;
		objectEnumeration = null;
	}
	public void findObjectInit(CK_ATTRIBUTE[] template)throws PKCS11Exception{
		this.template = template;
		// The enumeration is taken once here, so matching objects are handed out across calls
		// without repeats.
		this.objectEnumeration = token.objManager.getObjectEnum();
	}
	public void generateRandom(byte[] bytes)throws PKCS11Exception{
		try {
			secureRandom.nextBytes(bytes);
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}
	public void login(long userType,byte[] pin){
		 return;
	}
	public void logout(){
		return;
	}
	public void seedRandom(byte[] seed)throws PKCS11Exception{
		try {
			// On a standard SecureRandom, setSeed adds to the existing seed and does not replace
			// it.
			secureRandom.setSeed(seed);
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}
	public byte[] signFinal()throws PKCS11Exception{
		try {
			// A JCA sign call resets the Signature, so the same key can sign again after more
			// updates.
			return signature.sign();
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}

	public void signInit(CK_MECHANISM mechanism, long hKey)throws PKCS11Exception{
		try {
			// The mechanism is mapped to a JCA algorithm name. The key handle then gives an alias,
			// and the private key is read with the token PIN. A key that is not private fails the
			// cast, and that failure is wrapped below.
			signature = Signature.getInstance(JCEMechanismDictionary.getNamebyMechanism(mechanism));
			String alias = token.objManager.getAlias(hKey);
			PrivateKey privateKey = (PrivateKey)token.keyStore.getKey(alias,token.pin);
			signature.initSign(privateKey,secureRandom);
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}
	public void signUpdate(byte[] data, int idx, int len)throws PKCS11Exception{
		try {
			signature.update(data, idx, len);
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}
	public boolean verifyFinal(byte[] sig, int idx, int sigLen)throws
		PKCS11Exception{
		byte[] sigSlice;
		try {
			// Example: a sig length of 10 with idx 4 and sigLen 8 needs 12 bytes, so this throws.
			if (sig.length < idx+sigLen)
				throw new PKCS11Exception("sig array is short("+sig.length+") than required length("+sigLen+")");
			else if (idx < 0)
				throw new PKCS11Exception("idx is negative");
			else {
				sigSlice = new byte[sigLen];
				System.arraycopy(sig, idx, sigSlice, 0, sigLen);
				return signature.verify(sigSlice);
			}
		}
		catch (Exception e) {
			// This catch also wraps the PKCS11Exceptions thrown above, so their message becomes
			// that exception's toString.
			throw new PKCS11Exception(e.toString());
		}
	}
	public void verifyInit(CK_MECHANISM mechanism, long keyHandle)throws PKCS11Exception{
		try {
			signature = Signature.getInstance(JCEMechanismDictionary.getNamebyMechanism(mechanism));
			String alias = token.objManager.getAlias(keyHandle);
			Certificate cert = null;
			// Looks for a certificate entry first. A key entry falls back to the first element of
			// its chain.
			cert = token.keyStore.getCertificate(alias);
			if (cert == null) {
				Certificate[] chain = token.keyStore.getCertificateChain(alias);
				if (chain != null)
					cert = chain[0];
			}
			if (cert == null) {
				throw new PKCS11Exception("Certificate not found !!");
			}
			signature.initVerify(cert.getPublicKey());
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}
	public void verifyUpdate(byte[] data, int idx, int len)throws PKCS11Exception{
		try {
			signature.update(data, idx, len);
		}
		catch (Exception e) {
			throw new PKCS11Exception(e.toString());
		}
	}
}
