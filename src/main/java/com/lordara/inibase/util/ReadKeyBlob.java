/*
 * Decrypts an RSA-encrypted session key with a private key held on a PKCS#11 token, reusing the
 * logged-in device, token and session of the shared InitializedPKCS11 instance. The constructor
 * only stores the slot, library, PIN and label; all device work happens in decrypt. decrypt first
 * fetches the shared objects and, if verbose is set, prints device, slot, token and session
 * details. It then finds the private key through the shared session. Last, it opens a separate
 * short-lived session for the decryption and closes it afterwards. The key it finds is kept in a
 * static field, so it is looked up once and reused by every instance.
 */
package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.Info;
import com.lordara.pkcs.pkcs11.Mechanism;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.SessionInfo;
import com.lordara.pkcs.pkcs11.Slot;
import com.lordara.pkcs.pkcs11.SlotInfo;
import com.lordara.pkcs.pkcs11.Token;
import com.lordara.pkcs.pkcs11.TokenInfo;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.PrivateKey;
import com.lordara.pkcs.pkcs11.objects.Storage;
import com.lordara.pki.util.Base64Util;

import java.io.Serializable;

public class ReadKeyBlob implements Serializable {
		/**
		 * Static cache for the key located by loadKeyBlob, shared by all instances. Once set, it
		 * is never looked up again, even when a later instance uses another label, slot or
		 * library.
		 */
		public static PrivateKey privateKey = null;
		public int slotNum;
		public String pinNum;
		public String label;
		public String libName;
		public Token token = null;
		public Session session = null;

		/**
		 * When true, which is the default, every decrypt call prints device, slot, token and
		 * session details to standard output.
		 */
		public boolean verbose = true;
		public ReadKeyBlob (int slotNum, String libName, String pinNum) throws Exception {
				// Delegates with the default label.
				this(slotNum, libName, pinNum, "lordara");
		}

		static {
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] VERSION 2.3.1 DATE 2009/05/28");
		}

		public ReadKeyBlob (int slotNum, String libName, String pinNum, String label) throws PKCS11Exception, Exception {
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] VERSION 2.3.1 DATE 2009/05/28");
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.constructor start "
					+ ": slotNum ["+slotNum+"], "
					+ ", libName ["+libName+"], "
					+ ", pinNum [****], "
					+ ", label ["+label+"]"
					);
			try {
				this.label = label;
				this.slotNum = slotNum;
				this.libName = libName;
				this.pinNum = pinNum;
			} catch (Exception e) {	
				e.printStackTrace();
				throw e;
			}
		}
		public byte[] decrypt(byte[] bytEncSessKey) throws PKCS11Exception, Exception {
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.decrypt start_____!!");
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] encrypt session-key parameter ["+new String(Base64Util.encode(bytEncSessKey))+"]");
			// The first call anywhere in the process fixes the library, slot and PIN. Later
			// instances with other values still get that first instance.
			InitializedPKCS11 initialized = InitializedPKCS11.getInstance(libName,slotNum,pinNum);
			Device device = initialized.getDevice();
			if (verbose) {
				Info info = device.getInfo();
				System.out.println("	"+"DeviceInfo"
					+" ManufacturerID="+info.getManufacturerID()
					+", Description="+info.getDescription()
					+", toString=["+info.toString()+"]"
				);
			}

			Slot[] slots = initialized.getSlots();
			if (verbose) {
				for(int i = 0; i < slots.length; i++)
				{
					SlotInfo slotInfo = slots[i].getSlotInfo();
					System.out.println("	"+"SlotInfo"
						+" SlotID="+slots[i].getSlotID()
						+", Flags="+slotInfo.getFlags()
						+", ManufacturerID="+slotInfo.getManufacturerID()
						+", Description="+slotInfo.getSlotDescription()
						+", isHardwareSlot="+slotInfo.isHardwareSlot()
						+", isTokenPresent="+slotInfo.isRemovable()
								+slotInfo.isTokenPresent()
						+", toString="+slotInfo.toString()
					);
				}
			}

			this.token = initialized.getToken();
			if (verbose) {
				TokenInfo tokenInfo = token.getTokenInfo();
				System.out.println("	"+"TokenInfo"
					+" Label="+tokenInfo.getLabel()
					+", ManufacturerID="+tokenInfo.getManufacturerID()
					+", MaxPINLen="+tokenInfo.getMaxPINLen()
					+", MaxRWSessionCount="+tokenInfo.getMaxRWSessionCount()
					+", MaxSessionCount="+tokenInfo.getMaxSessionCount()
					+", MinPINLen="+tokenInfo.getMinPINLen()
					+", Model="+tokenInfo.getModel()
					+", RWSessionCount="+tokenInfo.getRWSessionCount()
					+", SerialNumber="+tokenInfo.getSerialNumber()
					+", SessionCount="+tokenInfo.getSessionCount()
					+", UTCTime="+tokenInfo.getUTCTime()
				);
			}

			this.session = initialized.getSession();
			if (verbose) {
				SessionInfo sessionInfo = session.getSessionInfo();
				System.out.println("	"+"SessionInfo"
					+" DeviceError="+sessionInfo.getDeviceError()
					+", Flags="+sessionInfo.getFlags()
					+", SlotID="+sessionInfo.getSlotID()
					+", State="+sessionInfo.getState()
				);
			}
			
	 		INISAFECore.CoreLogger(INISAFECore.DEBUG,"	FindPrivateKey loadKeyBlob ... ");
	 		// loadKeyBlob searches through the session field, so this lookup has to come after
	 		// that field is assigned above from the shared instance.
	 		if (privateKey == null) { // only once!!
	 			privateKey = loadKeyBlob(this.label);
	 		}
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.constructor end"+"\n");
			
			Session session = null;
			try {
				// Decryption session creation
				INISAFECore.CoreLogger(INISAFECore.DEBUG,"	token.opendSession ... start");
				// Each call opens a fresh session and closes it in the finally block, so the
				// decryption never runs on the shared login session used for the key search.
				session = token.openSession(true, true);

							INISAFECore.CoreLogger(INISAFECore.DEBUG,"	session.decryptInit ... start");
							// RSA_PKCS selects raw RSA with PKCS#1 v1.5 padding, using the cached
							// private key.
							session.decryptInit(Mechanism.RSA_PKCS, privateKey);

							INISAFECore.CoreLogger(INISAFECore.DEBUG,"	session.decrypt ... start");
							byte[] bytDecSessKey = session.decrypt(bytEncSessKey);
							INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.decrypt end");
							INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] decSessionKey :: "+bytDecSessKey);
							return bytDecSessKey;
				
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				// Close errors are printed and dropped, so they never replace the decrypted result
				// or the exception already being thrown.
				if (session != null) {
					try {
						session.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		/**
		 * Uses the token field, which only decrypt assigns. Calling this on an instance before any
		 * decrypt call throws NullPointerException. Like decrypt, it opens its own session and
		 * closes it in the finally block.
		 */
		public byte[] encrypt(byte[] bytValue) throws PKCS11Exception {
			Session session = null;
			try {
				// Encryption session creation
				session = token.openSession(true, true);
				return session.encrypt(bytValue);
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				if (session != null) {
					try {
						session.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		

		// finds the private key labelled "lordara" on the token
		public PrivateKey loadKeyBlob() throws Exception {
			return loadKeyBlob("lordara");
		}
		/**
		 * Searches through the session field, so that field must already be assigned, as decrypt
		 * does before calling this. Up to 50 matching private objects are fetched and the first
		 * one is returned. An empty result throws ArrayIndexOutOfBoundsException rather than
		 * returning null.
		 */
		public PrivateKey loadKeyBlob(String label) throws PKCS11Exception {
				INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.loadKeyBlob start");
				INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.loadKeyBlob label: lordara\r");
		  		try {
					PKCS11Object[] foundObjects;
		
					// search template: the label is always "lordara", regardless of the argument
					Storage p = new PrivateKey();
					p.setLabel("lordara\r");
					p.setPrivateObject(true);
				
					INISAFECore.CoreLogger(INISAFECore.DEBUG,"	"+"ReadKeyBlob.loadKeyBlob :: PrivateKey create ok");
					INISAFECore.CoreLogger(INISAFECore.DEBUG,"	"+"ReadKeyBlob.loadKeyBlob :: Session finding start");
					INISAFECore.CoreLogger(INISAFECore.DEBUG,"	session :: "+session);
					// findObjectsInit, findObjects and findObjectsFinal run in this order on one
					// session; the final call ends the search so the session can start another one
					// later.
					session.findObjectsInit(p);
					foundObjects = session.findObjects(50L);
					session.findObjectsFinal();
					INISAFECore.CoreLogger(INISAFECore.DEBUG,"	"+"ReadKeyBlob.loadKeyBlob :: Session finding end");
					PrivateKey privateKey = (PrivateKey)foundObjects[0];
					INISAFECore.CoreLogger(INISAFECore.DEBUG,"PrivateKey : "+privateKey);
					INISAFECore.CoreLogger(INISAFECore.DEBUG,"[ReadKeyBlob] ReadKeyBlob.loadKeyBlob end"+"\n");
					return privateKey;
		  		} catch (PKCS11Exception e) {
		  			e.printStackTrace();
		  			throw e;
		  		}
		}		
}
