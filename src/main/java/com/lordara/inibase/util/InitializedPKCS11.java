/*
 * Opens a PKCS#11 device library, takes one slot's token, opens a session on it and logs in with a
 * PIN. All of these are kept in one process-wide instance. getInstance builds that instance on its
 * first call only and returns the same one after that, so the library, slot and PIN passed to
 * later calls have no effect. Callers such as the key-blob reader share the one logged-in session
 * through the public fields and getters.
 */
package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.pkcs.pkcs11.DefaultMutexMethod;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.Slot;
import com.lordara.pkcs.pkcs11.Token;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InitializedPKCS11 {
	public static final String DEFAULT_DEVICE_LIB = "/opt/nfast/toolkits/pkcs11/libcknfast.so";
	public static final String DEFAULT_PIN_NUM = "CHANGE_ME";
	public static final int DEFAULT_SLOT_NUM = 1;
	/**
	 * Shared instance, assigned only inside the synchronized getInstance and never reset by this
	 * class.
	 */
	public static InitializedPKCS11 instance = null; 
	public int slotNum = 0;
	public String pinNum = null;
	public String libName = null;
	public Device device = null;
	public Slot[] slots = null;
	public Token token = null;
	public Session session = null;
	public InitializedPKCS11(String libName, int slotNum, String pinNum) throws PKCS11Exception {
		INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] Initializing PKCS11 Objects ... start ["
					+ new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis())) 
					+"]");
		this.libName = libName;
		this.slotNum = slotNum;
		this.pinNum = pinNum;
		Device.setMutexMethod(new DefaultMutexMethod());
		this.device = Device.getInstance(libName); 
		// A failure here is logged and swallowed, so construction goes on to list slots; any
		// lasting problem surfaces from the calls below instead.
		try {
			device.initialize(true);
		} catch (PKCS11Exception e) {
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] Initializing PKCS11 Exception ... : "+e.toString());
		}
		INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] module: "+device);
		this.slots = device.getSlotList(true);
		for (int i=0; i<this.slots.length; i++)
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] slots["+i+"]: "+slots[i]);
		// slotNum is an index into the returned array, not a slot ID. With the default of 1 the
		// second listed slot is used, and an index past the end throws
		// ArrayIndexOutOfBoundsException.
		this.token = slots[slotNum].getToken();
		INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] token: "+token);
		this.session = token.openSession(true, true);
		INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] session: "+session);
		// user type 1 = normal user login
		this.session.login(1L, pinNum.getBytes());
		INISAFECore.CoreLogger(INISAFECore.DEBUG,"[InitializedPKCS11] Initializing PKCS11 Objects ... end");
	}
	public static InitializedPKCS11 getInstance() throws PKCS11Exception {
		return getInstance(DEFAULT_DEVICE_LIB, DEFAULT_SLOT_NUM, DEFAULT_PIN_NUM);
	}
	public static synchronized InitializedPKCS11 getInstance(String libName, int slotNum, String pinNum) throws PKCS11Exception {
		// The arguments matter only when no instance exists yet. If the constructor throws,
		// instance stays null and the next call tries again.
		if (instance == null)
			instance = new InitializedPKCS11(libName,slotNum,pinNum);
		return instance;
	}
	public void closeAllSession() throws PKCS11Exception {
		token.closeAllSessions();
	}
	public void closeSession() throws PKCS11Exception {
		session.close();
	}
	@Override
	public void finalize() throws Throwable {
		device.finalize();
	}
	public Device getDevice() {
		return device;
	}
	public String getLibName() {
		return libName;
	}
	public String getPinNum() {
		return pinNum;
	}
	public Session getSession() {
		return session;
	}
	public int getSlotNum() {
		return slotNum;
	}
	public Slot[] getSlots() {
		return slots;
	}
	public Token getToken() {
		return token;
	}
}
