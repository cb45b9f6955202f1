package com.lordara.pkcs.pkcs11.jce;

import com.lordara.pkcs.pkcs11.PKCS11Constants;
import com.lordara.pki.util.XmlMapper;

import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the open sessions of every slot, keyed by session handle.
 */
public class JCESessionManager implements PKCS11Constants{

	/**
	 * The sessions are stored in a hash table using the long values
	 * as reference keys.
	 */
	public Hashtable       sessions      = new Hashtable();

	/**
	 * Generator for session ids.
	 */
	public long            nextSessionId = 1;
	public long            sessionCount  = 0;

	/**
	 * Add the configuration rules for the XML mapper so that it knows
	 * how to construct and display this object.
	 *
	 * @param prefix	The path prefix of this object.
	 * @param base		The path to the parent object.
	 * @param m		The XML mapper that should take the rules.
	 */
	public static void addRules (String prefix, String base, XmlMapper m) {
		String path = prefix + "session-manager";

		m.addRule (path, m.objectCreate ("com.lordara.pkcs.pkcs11.jce.JCESessionManager"));
		m.addRule (path, m.addChild (base, "com.lordara.pkcs.pkcs11.jce.JCESessionManager"));
	}

	public JCESessionManager(){

	}
	/**	 * Allocates and initializes a new session with default attribute settings.
	 *
	 * @param slotID slot id
	 * @param token the token the session works on
	 * @param flags session flags
	 * @param secureRandom random source of the session
	 * @return the session object's ID.
	 */
	public synchronized long createSession(long slotID, JCEToken token, long flags,SecureRandom secureRandom){
		//to do: token이랑 flag 예외처리루틴
		JCESession s = new JCESession(slotID, nextSessionId, flags,token,secureRandom);
		// Skips ids still held by live sessions, so an id in use is not handed out again after the
		// counter wraps.
		while (sessions.get(new Long(nextSessionId)) != null){
			nextSessionId++;
		}
		sessions.put(new Long(nextSessionId), s);
		long retVal = nextSessionId;
		// Wrap the id generator around before it overflows
		if(nextSessionId >= Long.MAX_VALUE)
			nextSessionId = 1;
		nextSessionId++;
		sessionCount++;
		return retVal;
	}
	/**
	 * Returns null for an unknown handle. This method relies on Hashtable's own locking rather
	 * than this object's lock.
	 */
	public JCESession getSessionObject(long handle){
		return (JCESession)sessions.get(new Long(handle));
	}
	public synchronized void removeAllSession(long slotID){
		// Removes only the sessions of the given slot; sessions of other slots stay open.
		Enumeration keys = sessions.keys();
		while (keys.hasMoreElements()){
			Object key = keys.nextElement();
			if(((JCESession)sessions.get(key)).slotID == slotID)
				sessions.remove(key);
		}
		sessionCount = 0;
	}
	public synchronized void removeSession(long handle){
		sessions.remove(new Long(handle));
		sessionCount--;
	}
}
