/*
 * Holds JCEToken objects keyed by slot number, filled through addToken and described for the XML
 * mapper by addRules. Callers list the slots with getSlotList, fetch a token with getToken and
 * initialise one with initToken, which passes the PIN to that token's init.
 */
package com.lordara.pkcs.pkcs11.jce;

import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pki.util.XmlMapper;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * JCETokenManager.java는
 *  슬롯 번호별로 JCEToken을 관리하는 클래스
 *
 */
public class JCETokenManager{
	/**
	 * Long slot ID to JCEToken. Adding a token whose slot ID is already present replaces the
	 * earlier token.
	 */
	public Hashtable   tokens = new Hashtable();

	/**
	 * Add the configuration rules for the XML mapper so that it knows
	 * how to construct and display this object.
	 *
	 * @param prefix	The path prefix of this object.
	 * @param base		The path to the parent object.
	 * @param m		The XML mapper that should take the rules.
	 */
	public static void addRules (String prefix, String base, XmlMapper m) {
		String path = prefix + "token-manager";

		m.addRule (path, m.objectCreate ("com.lordara.pkcs.pkcs11.jce.JCETokenManager"));
		m.addRule (path, m.addChild (base, "com.lordara.pkcs.pkcs11.jce.JCETokenManager"));

		// Each nested token element gets its own JCEToken, which is handed to addToken.
		m.addRule (path + "/token", m.objectCreate ("com.lordara.pkcs.pkcs11.jce.JCEToken"));
		m.addRule (path + "/token", m.addChild ("addToken", "com.lordara.pkcs.pkcs11.jce.JCEToken"));

		// The number given to methodSetter equals the count of methodParam rules that follow for
		// the same element: none here, three for key-store and one for the other elements.
		m.addRule (path + "/token/slot", m.methodSetter ("setSlotID", 0));

		// setKeyStore receives the provider, path and algorithm attributes as parameters 0, 1 and
		// 2.
		m.addRule (path + "/token/key-store", m.methodSetter ("setKeyStore", 3));
		m.addRule (path + "/token/key-store", m.methodParam (0, "provider"));
		m.addRule (path + "/token/key-store", m.methodParam (1, "path"));
		m.addRule (path + "/token/key-store", m.methodParam (2, "algorithm"));

		m.addRule (path + "/token/signature", m.methodSetter ("setSignature", 1));
		m.addRule (path + "/token/signature", m.methodParam (0, "provider"));

		m.addRule (path + "/token/message-digest", m.methodSetter ("setMessageDigest", 1));
		m.addRule (path + "/token/message-digest", m.methodParam (0, "provider"));

		m.addRule (path + "/token/key-pair-generator", m.methodSetter ("setKeyPairGenerator", 1));
		m.addRule (path + "/token/key-pair-generator", m.methodParam (0, "provider"));

		m.addRule (path + "/token/cipher", m.methodSetter ("setCipher", 1));
		m.addRule (path + "/token/cipher", m.methodParam (0, "provider"));

		m.addRule (path + "/token/key-generator", m.methodSetter ("setKeyGenerator", 1));
		m.addRule (path + "/token/key-generator", m.methodParam (0, "provider"));

		m.addRule (path + "/token/secure-random", m.methodSetter ("setSecureRandom", 1));
		m.addRule (path + "/token/secure-random", m.methodParam (0, "provider"));
	}

	public JCETokenManager(){}
	public void addToken(JCEToken token){
		// The key is read from slotID at insert time, so a later change to the token's slotID does
		// not move its entry.
		tokens.put(new Long(token.slotID), token);
	}
	public long[] getSlotList(){
		// The array is sized from the table first. Hashtable key order is unspecified, so the
		// slots are not returned in sorted order.
		long[] slots= new long[tokens.size()];
		int j=0;
		Enumeration e = tokens.keys();
		while(e.hasMoreElements()){
			slots[j] = ((Long)e.nextElement()).longValue();
			j++;
		}
		return slots;
	}
	public JCEToken getToken(long slotID) {
		// Returns null for a slot that has no token.
		return (JCEToken)tokens.get (new Long(slotID));
	}
    public void initToken(long slotID,char[] pin) throws PKCS11Exception{
		try {
			JCEToken token = (JCEToken)tokens.get(new Long(slotID));
			if(token != null)
				token.init(pin);
			else
				throw new PKCS11Exception("JCEToken 생성 중 에러 발생");
		}
		catch (Exception e) {
			// Both the missing-slot exception and any failure from token.init are rewrapped here,
			// so the message is the inner exception's toString.
			throw new PKCS11Exception(e.toString());
		}

     }
}
