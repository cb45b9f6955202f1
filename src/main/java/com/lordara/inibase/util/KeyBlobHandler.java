/*
 * Manages symmetric keys on a PKCS#11 token and runs DESede and SEED encryption and decryption
 * with them, reporting outcomes as ResKeyBlob result codes plus data. getInstance builds one
 * shared instance whose initialize step loads the device, takes the token in the configured slot,
 * logs in on an admin session and opens a work session, all held in static fields. Keys are found
 * by label through findSecretKeyBlob, which caches one DESede and one SEED key, and the insert
 * methods replace a key under the same label and refresh those caches. Encrypt and decrypt calls
 * open and close their own session on the shared token, so initialize must run first.
 */
package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs11.DefaultMutexMethod;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.Mechanism;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.Token;
import com.lordara.pkcs.pkcs11.objects.DESedeKey;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.SEEDKey;
import com.lordara.pkcs.pkcs11.objects.Storage;
import com.lordara.pki.util.ArrayComparator;
import com.lordara.pki.util.Hex;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class KeyBlobHandler {

	/**
	 * The constructor copies its arguments into static fields, so they apply process-wide;
	 * initialize reads them afterward.
	 */
	public KeyBlobHandler(final int slotIDIndex, final String hsmAddress,
			final String hsmUserPass) {
		KeyBlobHandler.slotIndex = slotIDIndex;
		KeyBlobHandler.deviceName = hsmAddress;
		KeyBlobHandler.pin = hsmUserPass;
	}

	/**
	 * @return the singleton KeyBlobHandler instance
	 * @param slotIDIndex
	 *            index into the device's slot list
	 * @param hsmAddress
	 *            device name passed to Device.getInstance
	 * @param hsmUserPass
	 *            user PIN for the token login
	 * @throws PKCS11Exception
	 */
	public static KeyBlobHandler getInstance(final int slotIDIndex,
			final String hsmAddress, final String hsmUserPass)
			throws PKCS11Exception {
		// The first call creates and initializes the shared instance. Later calls never apply
		// their arguments, because the constructor that copies them runs only once; they re-run
		// initialize, with the first call's settings, only when either session field is null.
		if (InstanceHolder.instance == null) {
			InstanceHolder.instance = new KeyBlobHandler(slotIDIndex,
					hsmAddress, hsmUserPass);
			InstanceHolder.instance.initialize();
		} else {
			if ((KeyBlobHandler.adminSession == null)
					|| (KeyBlobHandler.workSession == null)) {
				InstanceHolder.instance.initialize();
			}
		}
		return InstanceHolder.instance;
	}

	/**
	 * Holds the shared instance that getInstance creates and returns.
	 */
	public static final class InstanceHolder {
		public static KeyBlobHandler instance;
	}

	/**
	 * Index into the array returned by getSlotList(true); initialize takes the token of this slot.
	 */
	public static int slotIndex = 0;

	/**
	 * Device name passed to Device.getInstance in initialize.
	 */
	public static String deviceName = null;

	/**
	 * User PIN, sent as its default-charset bytes at login in initialize.
	 */
	public static String pin = null;

	/**
	 * Set by initialize; every encrypt and decrypt method opens its per-call session from this
	 * token.
	 */
	public static Token token = null;

	public static Device device = null;

	/**
	 * Session opened by initialize with its second flag true and logged in; the three-argument
	 * insertKeyBlob uses it to find and destroy leftover keys under the same label.
	 */
	public static Session adminSession = null;

	/**
	 * Long-lived session used for label searches in findSecretKeyBlob and for creating and
	 * destroying keys; getInstance re-initializes when it is null.
	 */
	public static Session workSession = null;

	/**
	 * Eight-byte IV parsed from 16 hex digits, set on the mechanism by every DES3_CBC call in this
	 * class.
	 */
	public static final byte[] IV = Hex.parseHexaString("0000000000000000");

	/**
	 * 16-byte IV for SEED_CBC and SEED_CBC_PAD in the overloads that take no iv argument;
	 * setIVParameter replaces it for all later calls.
	 */
	public static byte[] IV_SPEC = "LORDARA PLUGIN..".getBytes();

	/**
	 * Last DESede key found or created, used only while cachedDesKeyLabel equals the requested
	 * label; the lookups and inserts always set both together.
	 */
	public static DESedeKey cachedDesKey = null;
	
	/**
	 * Last SEED key found or created; the two-argument findSecretKeyBlob stores here only when the
	 * type is exactly "SEED".
	 */
	public static SEEDKey cachedSeedKey = null;

	/**
	 * Label the cached DESede key belongs to; the cache test calls equals on this field, so a null
	 * request label never hits the cache.
	 */
	private static String cachedDesKeyLabel = null;

	private static String cachedSeedKeyLabel = null;

	/**
	 * When true, methods print or log key lengths, parity results and round-trip outcomes; no
	 * result depends on it.
	 */
	public boolean verbose = false;

	/**
	 * @param key
	 * @return boolean, check the parity bit for given key
	 * @throws IllegalArgumentException
	 *             DES3 values
	 */
	public static boolean isParityAdjusted(final byte[] key)
			throws IllegalArgumentException {
		// Checks odd parity on the first 8 bytes only: each byte's low bit must make its total
		// count of set bits odd. For example 0x01 passes (no high bits set, low bit set) and 0x03
		// fails (one high bit set and low bit also set). Bytes past index 7 of a 24-byte key are
		// not checked; null or fewer than 8 bytes throws IllegalArgumentException.
		if (key == null) {
			throw new IllegalArgumentException("null key");
		}
		if (key.length < 8) {
			throw new IllegalArgumentException("Wrong key size");
		}
		// Masks for bits 7 down to 1; bit 0 is the parity bit, tested separately below.
		final byte[] mask = new byte[] { (byte) 0x80, (byte) 0x40, (byte) 0x20,
				(byte) 0x10, (byte) 0x08, (byte) 0x04, (byte) 0x02 };
		for (int i = 0; i < 8; i++) {
			int bitCount = 0;
			for (int j = 0; j < 7; j++) {
				if ((key[i] & mask[j]) == mask[j]) {
					bitCount++;
				}
			}
			// An odd count of the seven data bits requires parity bit 0; an even count requires
			// parity bit 1.
			final int val = (bitCount & 1);
			if (val == 1) {
				if ((key[i] & 0x01) == 1) {
					return false;
				}
			} else {
				if ((key[i] & 0x01) != 1) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Round-trips testData through software DESede with the given raw key and reports only through
	 * standard output when verbose is set; a mismatch or exception never reaches the caller.
	 */
	public final void cipherTest(final byte[] rawDESKey, final byte[] testData) {
		try {
			if (this.verbose) {
				System.out.println("  [cipherTest] parity bit check ["
						+ KeyBlobHandler.isParityAdjusted(rawDESKey) + "]");
			}
			if (this.verbose) {
				System.out.println("  [cipherTest] data [" + new String(testData) + "]");
			}

			final Cipher cipher = Cipher.getInstance("DESede");
			SecretKey secretKey = null;
			final SecretKeyFactory sf = SecretKeyFactory.getInstance("DESede");
			final SecretKeySpec keySpec = new SecretKeySpec(rawDESKey, "DESede");
			secretKey = sf.generateSecret(keySpec);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			final byte[] testEncryptedData = cipher.doFinal(testData);

			if (this.verbose) {
				System.out.println("  [cipherTest] test enc output : " + Hex.dumpHex(testEncryptedData));
			}
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			final byte[] result = cipher.doFinal(testEncryptedData);
			// Compares decrypted bytes with the input; the verbose flag alone decides whether
			// either outcome is printed.
			if (ArrayComparator.equals(testData, result)) {
				if (this.verbose) {
					System.out.println("  [cipherTest] cipherTest is ...  - OK - ");
				}
			} else {
				if (this.verbose) {
					System.out.println("  [cipherTest] cipherTest is ...   >>> Wrong decryption!! <<<       ");
				}
				if (this.verbose) {
					System.out.println("  [cipherTest] test dec outuput : " + Hex.dumpHex(result));
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decrypts with SEED in ECB mode without padding through the named provider, so encData must
	 * be a whole number of 16-byte SEED blocks. Any exception is printed and the method returns
	 * null rather than throwing.
	 */
	public final byte[] cipher_dec(final byte[] rawDESKey, final byte[] encData) throws Exception {
		byte[] plain = null;
    try {
    	final Cipher cipher = Cipher.getInstance("SEED/ECB/NoPadding", "Lordara");
    	cipher.init(Cipher.DECRYPT_MODE,
    			SecretKeyFactory.getInstance("SEED").generateSecret(new SecretKeySpec(rawDESKey, "SEED")));
    	plain = cipher.doFinal(encData);
    } catch (final Exception e) {
    	e.printStackTrace();
    }
    return plain;
	}
	
	/**
	 * Encryption counterpart of cipher_dec with the same mode and null-on-failure behavior;
	 * plainData must likewise be a whole number of 16-byte blocks.
	 */
	public final byte[] cipher_enc(final byte[] rawDESKey, final byte[] plainData) throws Exception {
		byte[] ciphered = null;
    try {
    	final Cipher cipher = Cipher.getInstance("SEED/ECB/NoPadding", "Lordara");
    	cipher.init(Cipher.ENCRYPT_MODE,
    			SecretKeyFactory.getInstance("SEED").generateSecret(new SecretKeySpec(rawDESKey, "SEED")));
    	ciphered = cipher.doFinal(plainData);
    } catch (final Exception e) {
    	e.printStackTrace();
    }
    return ciphered;
	}

	/**
	 * Unwraps an encrypted key with the DESede key stored under hsmKSN, then stores the result
	 * under that same label through the three-argument insertKeyBlob. Codes: 1003 when the
	 * unwrapping key is missing, 1000 when the token decrypt fails, otherwise the insert's code.
	 * The per-call session is closed in the finally block on every path.
	 */
	@SuppressWarnings("resource")
	public final ResKeyBlob decryptAndInsertKeyBlob(final byte[] encryptedKey,
			final String hsmKSN, final String secretKeyType) {
		Session decryptSession = null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();

		DESedeKey decryptKEK = null;
		
		try {
			try {
				// Uses the one-argument lookup, so the unwrapping key is always a DESede key
				// whatever secretKeyType says; that lookup returns null on errors, which maps to
				// 1003 like a missing key.
				decryptKEK = findSecretKeyBlob(hsmKSN);
				if (decryptKEK == null) {
					resKeyBlob.setRescode("1003");
					return resKeyBlob;
				}
			} catch (final PKCS11Exception e1) {
				e1.printStackTrace();
				resKeyBlob.setRescode("1003");
				return resKeyBlob;
			}
			byte[] decryptedKeyBlob;
			try {
				decryptSession = KeyBlobHandler.token.openSession(true, false);
				// PKCS#11 DES3 ECB takes no IV and adds no padding, so encryptedKey must be a
				// whole number of 8-byte blocks or decrypt fails with code 1000.
				decryptSession.decryptInit(Mechanism.DES3_ECB, decryptKEK);
        if (this.verbose) {
          INISAFECore
              .CoreLogger(
                  4,
                  "[decryptAndInsertKeyBlob] before decrypted HEX key ["
                      + Hex.dumpHex(encryptedKey) + "]"
                      + ", bytes length [" + encryptedKey.length + "]");
        }
        if (this.verbose) {
          INISAFECore
              .CoreLogger(
                  4,
                  "[decryptAndInsertKeyBlob] before parity bit check ["
                      + KeyBlobHandler
                          .isParityAdjusted(encryptedKey) + "]");
        }

				decryptedKeyBlob = decryptSession.decrypt(encryptedKey);

        if (this.verbose) {
          INISAFECore
              .CoreLogger(
                  4,
                  "[decryptAndInsertKeyBlob] after decrypted key"
                      + ", bytes length [" + decryptedKeyBlob.length + "]");
        }
        if (this.verbose) {
          INISAFECore
              .CoreLogger(
                  4,
                  "[decryptAndInsertKeyBlob] after parity bit check ["
                      + KeyBlobHandler
                          .isParityAdjusted(decryptedKeyBlob)	+ "]");
        }
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("1000");
				return resKeyBlob;
			}
        
        // A DESede key of up to 16 bytes is extended by appending its first half
        // (two-key to three-key DESede).
        if ("DESede".equals(secretKeyType) && decryptedKeyBlob.length <= 16) {
        	// Example: a 16-byte key K1K2 becomes 32 hex characters; appending the first 16 of
        	// them gives 48 characters, parsed back into 24 bytes K1K2K1.
        	String keyHex = Hex.dumpHex(decryptedKeyBlob); 
        	decryptedKeyBlob = Hex.parseHexaString(keyHex + keyHex.substring(0, keyHex.length()/2));
        	 if (this.verbose) {
               INISAFECore
                   .CoreLogger(
                       4,
                       "[decryptAndInsertKeyBlob] Modified key"
                           + ", bytes length [" + decryptedKeyBlob.length + "]");
             }
        	 if (this.verbose) {
               INISAFECore
                   .CoreLogger(
                       4,
                       "[decryptAndInsertKeyBlob] parity bit check ["
                           + KeyBlobHandler
                               .isParityAdjusted(decryptedKeyBlob) + "]");
             }
        }
        
				
        if (this.verbose) {
          INISAFECore.CoreLogger(INISAFECore.DEBUG, "[decryptAndInsertKeyBlob] after decrypt, start insert!!!!");
        }
			// The three-argument insert destroys any key of this type already under hsmKSN before
			// creating the new one, so with type "DESede" the unwrapping key found above is
			// replaced by the unwrapped key.
			final ResKeyBlob tmpResKeyBlob = insertKeyBlob(decryptedKeyBlob,
					hsmKSN, secretKeyType);
			resKeyBlob.setRescode(tmpResKeyBlob.getRescode());
			// resdata carries the unwrapped key whatever code the insert returned.
			resKeyBlob.setResdata(decryptedKeyBlob);
		} finally {
			if (decryptSession != null) {
				try {
					decryptSession.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}

	/**
	 * @param rawData
	 * @param hsmKSN
	 * @return ResKeyBlob raw data 복호화 한다. decryptData
	 */
	@SuppressWarnings("resource")
	public final ResKeyBlob decryptData(final byte[] rawData, final String hsmKSN) {
		// Decrypts with the DESede key under hsmKSN using DES3_CBC and the fixed IV, calling
		// decryptFinal after the single-part decrypt. Codes: 4001 if the lookup throws, 4002 if no
		// session opens, 4000 on a token error, 0000 with the plaintext as resdata.
		Session session = null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();
		DESedeKey secretKeyBlob = null;

		try {
			try {
				secretKeyBlob = findSecretKeyBlob(hsmKSN);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4001");
				return resKeyBlob;
			}
			try {
				session = KeyBlobHandler.token.openSession(true, false);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4002");
				return resKeyBlob;
			}
			try {

				final Mechanism mech = Mechanism.DES3_CBC;
				// The IV is set on the shared Mechanism constant before init; each DES3_CBC use in
				// this class sets it again, so every run starts from KeyBlobHandler.IV.
				mech.setParameter(KeyBlobHandler.IV);
				session.decryptInit(mech, secretKeyBlob);

				final byte[] decryptedData = session.decrypt(rawData);

				session.decryptFinal();

				resKeyBlob.setResdata(decryptedData);
				resKeyBlob.setRescode("0000");
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4000");
			}
		} finally {
			if (session != null) {
				try {
					session.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}

	public final ResKeyBlob decryptData(final byte[] rawData,
			final String hsmKSN, final String secretKeyType) {

		// The key type selects both the stored key class and the mechanism: "DESede" uses DES3_CBC
		// with IV, "SEED" uses SEED_ECB, and "SEED_CBC" or "SEED_CBC_PAD" use the CBC variants
		// with IV_SPEC. Codes match the two-argument overload; no decryptFinal follows the
		// single-part decrypt.
		Session decrytionSession=null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();

		PKCS11Object secretKeyBlob = null;
		
		
		try {
			
			try {
				secretKeyBlob = findSecretKeyBlob(hsmKSN, secretKeyType);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4001");
				return resKeyBlob;
			}
			try {
				decrytionSession = KeyBlobHandler.token.openSession(true, false);
		}
		catch (final PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4002");
			return resKeyBlob;
		}

		try {
			Mechanism mech = null;
			
			// "DESede" and "SEED" match case-sensitively and the CBC names case-insensitively;
			// findSecretKeyBlob treats every type other than "DESede" as SEED, so each cast
			// matches the class it returned.
			if ("DESede".equals(secretKeyType)) {
				mech = Mechanism.DES3_CBC;
				mech.setParameter(KeyBlobHandler.IV);
				decrytionSession.decryptInit(mech, (DESedeKey)secretKeyBlob);
			}
			else if("SEED".equals(secretKeyType)) {
				mech = Mechanism.SEED_ECB;
				decrytionSession.decryptInit(mech, (SEEDKey)secretKeyBlob);
			}
			else if("SEED_CBC".equalsIgnoreCase(secretKeyType)) {
				mech = Mechanism.SEED_CBC;
				mech.setParameter(IV_SPEC);
				decrytionSession.decryptInit(mech, (SEEDKey)secretKeyBlob);
			} else if("SEED_CBC_PAD".equalsIgnoreCase(secretKeyType)) {
				mech = Mechanism.SEED_CBC_PAD;
				mech.setParameter(IV_SPEC);
				decrytionSession.decryptInit(mech, (SEEDKey)secretKeyBlob);
			}

			final byte[] decryptedData = decrytionSession.decrypt(rawData);

			resKeyBlob.setResdata(decryptedData);
			resKeyBlob.setRescode("0000");

		}
		catch(final PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4000");
		}
	}
	finally {
		if(decrytionSession!=null)
			try {
				decrytionSession.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}
	}
		return resKeyBlob;
		
	}

	public final ResKeyBlob decryptData(final byte[] rawData, final byte[] iv,
			final String hsmKSN, final String secretKeyType) {

		// Same as the three-argument overload except that the SEED CBC variants take the caller's
		// iv instead of IV_SPEC; DESede still uses the fixed IV and SEED ECB takes no IV.
		Session decrytionSession=null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();

		PKCS11Object secretKeyBlob = null;

		try {

			try {
				secretKeyBlob = findSecretKeyBlob(hsmKSN, secretKeyType);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4001");
				return resKeyBlob;
			}
			try {
				decrytionSession = KeyBlobHandler.token.openSession(true, false);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4002");
				return resKeyBlob;
			}

			try {
				Mechanism mech = null;

				if ("DESede".equals(secretKeyType)) {
					mech = Mechanism.DES3_CBC;
					mech.setParameter(KeyBlobHandler.IV);
					decrytionSession.decryptInit(mech, (DESedeKey)secretKeyBlob);
				}
				else if("SEED".equals(secretKeyType)) {
					mech = Mechanism.SEED_ECB;
					decrytionSession.decryptInit(mech, (SEEDKey)secretKeyBlob);
				}
				else if("SEED_CBC".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_CBC;
					mech.setParameter(iv);
					decrytionSession.decryptInit(mech, (SEEDKey)secretKeyBlob);
				} else if("SEED_CBC_PAD".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_CBC_PAD;
					mech.setParameter(iv);
					decrytionSession.decryptInit(mech, (SEEDKey)secretKeyBlob);
				}

				final byte[] decryptedData = decrytionSession.decrypt(rawData);

				resKeyBlob.setResdata(decryptedData);
				resKeyBlob.setRescode("0000");

			}
			catch(final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("4000");
			}
		}
		finally {
			if(decrytionSession!=null)
				try {
					decrytionSession.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
		}
		return resKeyBlob;

	}

	/**
	 * @param rawData
	 * @param hsmKSN
	 * @return ResKeyBlob raw data를 암호화 시킨다. encryptData
	 */
	@SuppressWarnings("resource")
	public final ResKeyBlob encryptData(final byte[] rawData, final String hsmKSN) {
		// Encrypts with the DESede key under hsmKSN in one DES3_CBC call with the fixed IV;
		// PKCS#11 DES3 CBC adds no padding, so rawData must be a multiple of 8 bytes. Codes: 3001
		// if the lookup throws, 3002 if no session opens, 3000 on a token error, 0000 with the
		// ciphertext.
		Session encryptionSession = null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();

		DESedeKey secretKeyBlob = null;

		try {
			try {
				secretKeyBlob = findSecretKeyBlob(hsmKSN);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("3001");
				return resKeyBlob;
			}
			try {
				encryptionSession = KeyBlobHandler.token.openSession(true, false);
			} catch (final Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("3002");
				return resKeyBlob;
			}
			try {

				final Mechanism mech = Mechanism.DES3_CBC;
				mech.setParameter(KeyBlobHandler.IV);
				encryptionSession.encryptInit(mech, secretKeyBlob);

				final byte[] encryptedData = encryptionSession.encrypt(rawData);
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(encryptedData);

			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("3000");
			}
		} finally {
			if (encryptionSession != null) {
				try {
					encryptionSession.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}
	
	@SuppressWarnings("resource")
	public final ResKeyBlob encryptData(final byte[] rawData, final String hsmKSN,
			final String secretKeyType) {

		// Selects the mechanism as the matching decryptData does, then encrypts inputs of up to 16
		// bytes in one call and longer ones in parts collected in encryptedDataOS. Codes follow
		// the two-argument overload, but a write failure inside the block loop returns null
		// instead of a ResKeyBlob.
		Session encryptionSession = null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();

		PKCS11Object secretKeyBlob = null;
		final ByteArrayOutputStream encryptedDataOS = new ByteArrayOutputStream();
		
		try {
			
			try {
				secretKeyBlob = findSecretKeyBlob(hsmKSN, secretKeyType);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("3001");
				return resKeyBlob;
			}
			try {
				encryptionSession = KeyBlobHandler.token.openSession(true, false);
		}
		catch (final Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3002");
			return resKeyBlob;
		}
		
		try {
			Mechanism mech = null;
			int updateBlockLen = 0;
			
			if ("DESede".equals(secretKeyType)) {
				mech = Mechanism.DES3_CBC;
				mech.setParameter(KeyBlobHandler.IV);
				encryptionSession.encryptInit(mech, (DESedeKey)secretKeyBlob);
				
				// DESede steps through the input 8 bytes per update, one DES block.
				updateBlockLen = 8;
			}
			else {
				if("SEED".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_ECB;
					encryptionSession.encryptInit(mech, (SEEDKey) secretKeyBlob);
				}
				else if("SEED_CBC".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_CBC;
					mech.setParameter(IV_SPEC);
					encryptionSession.encryptInit(mech, (SEEDKey)secretKeyBlob);
				} else if("SEED_CBC_PAD".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_CBC_PAD;
					mech.setParameter(IV_SPEC);
					encryptionSession.encryptInit(mech, (SEEDKey)secretKeyBlob);
				}
				
				// Every type other than "DESede" steps 16 bytes per update, one SEED block.
				updateBlockLen = 16;
			}

			byte[] encryptedData = null;
			
			// Inputs of up to 16 bytes take a single-part encrypt, which ends the operation
			// without encryptFinal.
			if(rawData.length<=16) {
				encryptedData = encryptionSession.encrypt(rawData);
				
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(encryptedData);
			}
			else {
				// Trace for SEED with 40 bytes: updates at offsets 0 and 16 (40 and 24 bytes
				// left), the loop stops at 32 with 8 left, then a tail update covers bytes 32 to
				// 39. For DESede the step is 8 but the stop test stays at 16, so 40 bytes gives
				// updates at 0, 8, 16 and 24 and an 8-byte tail from offset 32.
				int updateBlockCount = 0;
				while (updateBlockCount < rawData.length
						&& (rawData.length - updateBlockCount) >= 16) {
					encryptedData = encryptionSession
							.encryptUpdate(rawData, updateBlockCount,
									updateBlockLen);
	
					if (encryptedData != null && encryptedData.length > 0) {
						try {
							encryptedDataOS.write(encryptedData);
						} catch (final Exception ex) {
							return null;
						}
					}
					updateBlockCount += updateBlockLen;
				}
				// The tail can be zero bytes long: 32 SEED bytes end the loop at offset 32 with
				// nothing left.
				encryptedData = encryptionSession.encryptUpdate(rawData, updateBlockCount,
						rawData.length - updateBlockCount);
				if (encryptedData != null) {
					encryptedDataOS.write(encryptedData, 0, encryptedData.length);
				}
				// encryptFinal ends the multi-part operation and returns any output the token
				// still holds, such as the last padded block under SEED_CBC_PAD.
				encryptedData = encryptionSession.encryptFinal();
				if (encryptedData != null) {
					try {
						encryptedDataOS.write(encryptedData);
					} catch (Exception ex) {
						;
					}
				}
	
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(encryptedDataOS.toByteArray());
			}			
		}
		catch(final PKCS11Exception e) { e.printStackTrace();
			resKeyBlob.setRescode("3000");
    }
  } finally {
  	if(encryptionSession!=null)
  		try {
        encryptionSession.close();
      } catch (final Exception e) {
        e.printStackTrace();
      }
  }
		return resKeyBlob;
	}
	
	@SuppressWarnings("resource")
	public final ResKeyBlob encryptData(final byte[] rawData, final byte[] iv,
			final String hsmKSN, final String secretKeyType) {

		// Same block handling and codes as the three-argument overload; only the SEED CBC variants
		// differ, taking the caller's iv instead of IV_SPEC.
		Session encryptionSession = null;
		final ResKeyBlob resKeyBlob = new ResKeyBlob();

		PKCS11Object secretKeyBlob = null;
		final ByteArrayOutputStream encryptedDataOS = new ByteArrayOutputStream();
		
		try {
			
			try {
				secretKeyBlob = findSecretKeyBlob(hsmKSN, secretKeyType);
			} catch (final PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("3001");
				return resKeyBlob;
			}
			try {
				encryptionSession = KeyBlobHandler.token.openSession(true, false);
		}
		catch (final Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3002");
			return resKeyBlob;
		}
		
		try {
			Mechanism mech = null;
			int updateBlockLen = 0;
			
			if ("DESede".equals(secretKeyType)) {
				mech = Mechanism.DES3_CBC;
				mech.setParameter(KeyBlobHandler.IV);
				encryptionSession.encryptInit(mech, (DESedeKey)secretKeyBlob);
				
				updateBlockLen = 8;
			}
			else {			
				if("SEED".equalsIgnoreCase(secretKeyType)) {
					// SEED ECB is initialized straight from the constant and needs no IV, so mech
					// stays null on this path.
					encryptionSession.encryptInit(Mechanism.SEED_ECB, (SEEDKey) secretKeyBlob);
				}
				else if("SEED_CBC".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_CBC;
					mech.setParameter(iv);
					encryptionSession.encryptInit(mech, (SEEDKey)secretKeyBlob);
				} else if("SEED_CBC_PAD".equalsIgnoreCase(secretKeyType)) {
					mech = Mechanism.SEED_CBC_PAD;
					mech.setParameter(iv);
					encryptionSession.encryptInit(mech, (SEEDKey)secretKeyBlob);
				}				
				updateBlockLen = 16;
			}

			byte[] encryptedData = null;
			
			if(rawData.length<=16) {
				encryptedData = encryptionSession.encrypt(rawData);
				
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(encryptedData);
			}
			else {
				int updateBlockCount = 0;
				while (updateBlockCount < rawData.length
						&& (rawData.length - updateBlockCount) >= 16) {
					encryptedData = encryptionSession
							.encryptUpdate(rawData, updateBlockCount,
									updateBlockLen);
	
					if (encryptedData != null && encryptedData.length > 0) {
						try {
							encryptedDataOS.write(encryptedData);
						} catch (final Exception ex) {
							return null;
						}
					}
					updateBlockCount += updateBlockLen;
				}
				encryptedData = encryptionSession.encryptUpdate(rawData, updateBlockCount,
						rawData.length - updateBlockCount);
				if (encryptedData != null) {
					encryptedDataOS.write(encryptedData, 0, encryptedData.length);
				}
				encryptedData = encryptionSession.encryptFinal();
				if (encryptedData != null) {
					try {
						encryptedDataOS.write(encryptedData);
					} catch (Exception ex) {
						;
					}
				}
	
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(encryptedDataOS.toByteArray());
			}			
		}
		catch(final PKCS11Exception e) { e.printStackTrace();
			resKeyBlob.setRescode("3000");
    }
  } finally {
  	if(encryptionSession!=null)
  		try {
        encryptionSession.close();
      } catch (final Exception e) {
        e.printStackTrace();
      }
  }
		return resKeyBlob;
	}

	/**
	 * @param hsmKSN
	 * @return DESedeKey 지정한 kSN의 Key객체를 찾아서 돌려준다. findSecretKeyBlob
	 * @throws PKCS11Exception
	 */
	public final DESedeKey findSecretKeyBlob(final String hsmKSN)
			throws PKCS11Exception {
		
		/*
		 * 매번 query하지 않고 cache된 key를 사용한다.
		 */
		if(cachedDesKey!=null && cachedDesKeyLabel!=null && cachedDesKeyLabel.equals(hsmKSN))
			return cachedDesKey;
		
		// On a cache miss, searches the work session for DESede keys with this label, keeps the
		// first of up to 10 matches and caches it with the label. Any error, including an empty
		// result where index 0 is out of range, is printed and yields null while the old cache
		// entry stays.
		final DESedeKey storageObj = new DESedeKey();
		storageObj.setLabel(hsmKSN);

		try {
			KeyBlobHandler.workSession.findObjectsInit(storageObj);

			final PKCS11Object[] foundedObjects = KeyBlobHandler.workSession
					.findObjects(10);

			KeyBlobHandler.workSession.findObjectsFinal();
			KeyBlobHandler.cachedDesKey = (DESedeKey) foundedObjects[0];
			KeyBlobHandler.cachedDesKeyLabel = hsmKSN;

		} catch (final Exception e2) {
			e2.printStackTrace();
			return null;
		}
		return KeyBlobHandler.cachedDesKey;
	}

	public final PKCS11Object findSecretKeyBlob(final String hsmKSN,
			final String secretKeyType) throws PKCS11Exception {
		// Only "DESede" uses the DESede cache and template; any other type, including SEED_CBC and
		// SEED_CBC_PAD, checks the SEED cache and searches for a SEEDKey. New results are cached
		// only for "DESede" and exactly "SEED"; a search with no matches or an error returns null
		// instead of throwing.
		PKCS11Object resObj = null;
		DESedeKey desObj = null;
		SEEDKey seedObj = null;
		
		if ("DESede".equals(secretKeyType)) {
			desObj = cachedDesKey;
			if(desObj!=null && cachedDesKeyLabel!=null && cachedDesKeyLabel.equals(hsmKSN))
				return desObj;
			
			desObj = new DESedeKey();
		} else {
			seedObj = cachedSeedKey;
			if(seedObj!=null && cachedSeedKeyLabel!=null && cachedSeedKeyLabel.equals(hsmKSN))
				return seedObj;
			
			seedObj = new SEEDKey();
		}
		
		// Besides the key class, only the label is set on the template, so the search matches any
		// key of that class under this label.
		final Storage storageObj = "DESede".equals(secretKeyType) ? desObj
				: seedObj;

		storageObj.setLabel(hsmKSN);

		try {
			KeyBlobHandler.workSession.findObjectsInit(storageObj);
			final PKCS11Object[] foundedObjects = KeyBlobHandler.workSession
					.findObjects(10);
			KeyBlobHandler.workSession.findObjectsFinal();
			if (foundedObjects.length > 0) {
				resObj = foundedObjects[0];
				
				if ("DESede".equals(secretKeyType)) {
					cachedDesKey = (DESedeKey) resObj;
					cachedDesKeyLabel = hsmKSN;
				} else if("SEED".equals(secretKeyType)) {
					cachedSeedKey = (SEEDKey) resObj;
					cachedSeedKeyLabel = hsmKSN;
				}
			} else {
				resObj = null;
			}

		} catch (final Exception e2) {
			e2.printStackTrace();
		}
		return resObj;
	}

	public final void initialize() throws PKCS11Exception  {

		Device.setMutexMethod(new DefaultMutexMethod());

		KeyBlobHandler.device = Device.getInstance(KeyBlobHandler.deviceName);
		// Exceptions from device.initialize are ignored, and the slot lookup runs regardless.
		try {
			KeyBlobHandler.device.initialize(true);
		} catch (final Exception e) {;}
		// An out-of-range slotIndex throws from here, before any session is opened.
		KeyBlobHandler.token = KeyBlobHandler.device.getSlotList(true)[KeyBlobHandler.slotIndex].getToken();

		KeyBlobHandler.adminSession = KeyBlobHandler.token.openSession(true,
				true);

		// Login failures are ignored; initialize still goes on to open the work session.
		try {
			// 1 = normal user
			KeyBlobHandler.adminSession.login(1L,
					KeyBlobHandler.pin.getBytes());
		} catch (final Exception e) {;}
		// The work session opens after login, and getInstance treats it being null as the signal
		// to initialize again.
		KeyBlobHandler.workSession = KeyBlobHandler.token.openSession(true,
				false);
	}

	/**
	 * Replaces the DESede key under hsmKSN: an existing key found by the lookup is destroyed
	 * through the work session, then a token object with encrypt, decrypt and private flags is
	 * created from keyRawData and becomes the cached DESede key. Codes: 2001 lookup or destroy
	 * failure, 2002 invalid key, 2003 invalid key spec, 5001 missing algorithm, 2000 token error,
	 * 0000 success.
	 */
	public final ResKeyBlob insertKeyBlob(final byte[] keyRawData,
			final String hsmKSN) {

		final ResKeyBlob resKeyBlob = new ResKeyBlob();
		DESedeKey desedeKey = null;
		String resCode = "2001";
		try {
			final DESedeKey foundedDesedeKey = findSecretKeyBlob(hsmKSN);
			if (foundedDesedeKey != null)
				KeyBlobHandler.workSession.destroyObject(foundedDesedeKey);
		} catch (final Exception e) {
			resKeyBlob.setRescode(resCode);
			return resKeyBlob;
		}

		try {
			SecretKeyFactory sf = null;
			/*
			 * DES KEY로 변환
			 */
			sf = SecretKeyFactory.getInstance("DESede");

			desedeKey = new DESedeKey(sf.generateSecret(new SecretKeySpec(
					keyRawData, "DESede")));

			// As a token object the key outlives the session; destroying the old key first keeps
			// one key per label, and lookups take the first match.
			desedeKey.setTokenObject(true);
			desedeKey.setLabel(hsmKSN);
			desedeKey.setEncrypt(true);
			desedeKey.setDecrypt(true);
			desedeKey.setPrivateObject(true);
			// CKK_DES3
			desedeKey.setKeyType(21L);
			// Caches the object returned by createObject rather than the template, so later
			// lookups under this label skip the search.
			KeyBlobHandler.cachedDesKey = (DESedeKey) (KeyBlobHandler.workSession
					.createObject(desedeKey));
			KeyBlobHandler.cachedDesKeyLabel = hsmKSN;
			if (this.verbose) {
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "\n  [insertKeyBlob]");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "  ##########################################");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "            HELLO! HSM!  :-)                ");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "            DES3 KEY LOAD BLOB SUCCESS!!    ");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "  ##########################################");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "\n");
			}

			resKeyBlob.setRescode("0000");
			return resKeyBlob;
		} catch (final InvalidKeyException e1) {
			e1.printStackTrace();
			resCode = "2002";
		} catch (final InvalidKeySpecException ex) {
			ex.printStackTrace();
			resCode = "2003";
		} catch (final NoSuchAlgorithmException ne) {
			ne.printStackTrace();
			resCode = "5001";
		} catch (final PKCS11Exception pe) {
			pe.printStackTrace();
			resCode = "2000";
		}
		resKeyBlob.setRescode(resCode);
		return resKeyBlob;
	}

	/**
	 * Like the two-argument insert but for "DESede" or "SEED": after destroying the key the work
	 * session found, it also searches the admin session for keys of that class with the same label
	 * and decrypt flag and destroys up to 10 of them. Result codes match the two-argument
	 * overload.
	 */
	public final ResKeyBlob insertKeyBlob(final byte[] keyRawData,
			final String hsmKSN, final String secretKeyType) {
		final ResKeyBlob resKeyBlob = new ResKeyBlob();
		SecretKeyFactory sf = null;
		DESedeKey desedeKey = null;
		SEEDKey seedKey = null;
		String resCode = "2001";
		try {
			final PKCS11Object foundedKey = findSecretKeyBlob(hsmKSN,
					secretKeyType);
			if (foundedKey != null) {
				KeyBlobHandler.workSession.destroyObject(foundedKey);

				/*
				 * 기존에 있던 hsmKSN이 있다면 삭제해준다.
				 */
				PKCS11Object deleteTarget = foundedKey;
				if ("DESede".equals(secretKeyType)) {
					deleteTarget = new DESedeKey();
					((DESedeKey) deleteTarget).setLabel(hsmKSN);
					((DESedeKey) deleteTarget).setDecrypt(true);
				} else if ("SEED".equals(secretKeyType)) {
					deleteTarget = new SEEDKey();
					((SEEDKey) deleteTarget).setLabel(hsmKSN);
					((SEEDKey) deleteTarget).setDecrypt(true);
				}
				// A PKCS#11 session runs one search at a time, so init, fetch and final follow
				// each other here before any destroy call on the admin session.
				KeyBlobHandler.adminSession.findObjectsInit(deleteTarget);
				final PKCS11Object[] deleteObjects = KeyBlobHandler.adminSession
						.findObjects(10);
				KeyBlobHandler.adminSession.findObjectsFinal();
				for (int i = 0; i < deleteObjects.length; i++) {
					final PKCS11Object delObj = deleteObjects[i];
					KeyBlobHandler.adminSession.destroyObject(delObj);
				}

			}

		} catch (final Exception e) {
			resKeyBlob.setRescode(resCode);
			return resKeyBlob;
		}

		try {

			if ("DESede".equals(secretKeyType)) {
				/*
				 * DES KEY로 변환
				 */
				sf = SecretKeyFactory.getInstance("DESede");

				desedeKey = new DESedeKey(sf.generateSecret(new SecretKeySpec(
						keyRawData, "DESede")));

				desedeKey.setTokenObject(true);
				desedeKey.setLabel(hsmKSN);
				desedeKey.setEncrypt(true);
				desedeKey.setDecrypt(true);
				desedeKey.setPrivateObject(true);
			} else if ("SEED".equals(secretKeyType)) {
				/*
				 * SEED KEY로 변환
				 */
				try {
					// The SEED factory is requested from the named provider; a
					// NoSuchProviderException is only printed.
					sf = SecretKeyFactory.getInstance("SEED", "Lordara");
				} catch (NoSuchProviderException e) {
					e.printStackTrace();
				}

				seedKey = new SEEDKey(sf.generateSecret(new SecretKeySpec(
						keyRawData, "SEED")));

				seedKey.setTokenObject(true);
				seedKey.setLabel(hsmKSN);
				seedKey.setEncrypt(true);
				seedKey.setDecrypt(true);
				seedKey.setPrivateObject(true);
			}

			// The key type attribute is set just before creation: 21 for DESede per the note
			// below, and for SEED the same constant that insertSEEDKeyBlob uses.
			if ("DESede".equals(secretKeyType)) {
				// CKK_DES3
				desedeKey.setKeyType(21L);
				KeyBlobHandler.cachedDesKey = (DESedeKey) (KeyBlobHandler.workSession
						.createObject(desedeKey));
				KeyBlobHandler.cachedDesKeyLabel = hsmKSN;
			} else if ("SEED".equals(secretKeyType)) {
				seedKey.setKeyType(3728959909L);
				KeyBlobHandler.cachedSeedKey = (SEEDKey) (KeyBlobHandler.workSession
						.createObject(seedKey));
				KeyBlobHandler.cachedSeedKeyLabel = hsmKSN;
			}

			if (this.verbose) {
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "\n  [insertKeyBlob]");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "  ##########################################");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "            HELLO! HSM!  :-)                ");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "            " + secretKeyType + " KEY LOAD BLOB SUCCESS!!    ");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "  ##########################################");
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "\n");
			}

			resKeyBlob.setRescode("0000");
			return resKeyBlob;
		} catch (final InvalidKeyException e1) {
			e1.printStackTrace();
			resCode = "2002";
		} catch (final InvalidKeySpecException ex) {
			ex.printStackTrace();
			resCode = "2003";
		} catch (final NoSuchAlgorithmException ne) {
			ne.printStackTrace();
			resCode = "5001";
		} catch (final PKCS11Exception pe) {
			pe.printStackTrace();
			resCode = "2000";
		}
		resKeyBlob.setRescode(resCode);
		return resKeyBlob;
	}
	
	/**
	 * Same replacement flow as the two-argument insert but always for SEED, with the label first
	 * and the SEED factory taken from the default providers. The lookup goes through the
	 * two-argument findSecretKeyBlob, so a cached SEED key under this label is destroyed without a
	 * new search. Besides the usual codes, any other exception returns null instead of a
	 * ResKeyBlob.
	 */
	public final ResKeyBlob insertSEEDKeyBlob(final String hsmKSN,
			final byte[] keyRawData) {
		final ResKeyBlob resKeyBlob = new ResKeyBlob();
		SecretKeyFactory sf = null;
		SEEDKey seedKey = new SEEDKey();
		String resCode = "2001";
		try {
			final PKCS11Object foundedKey = findSecretKeyBlob(hsmKSN, "SEED");
			
			if (foundedKey != null)
				KeyBlobHandler.workSession.destroyObject(foundedKey);
		} catch (final Exception e) {
			resKeyBlob.setRescode(resCode);
			return resKeyBlob;
		}

		try {

			/*
			 * SEED KEY로 변환
			 */
			sf = SecretKeyFactory.getInstance("SEED");

			seedKey = new SEEDKey(sf.generateSecret(new SecretKeySpec(
					keyRawData, "SEED")));

			seedKey.setTokenObject(true);
			seedKey.setLabel(hsmKSN);
			seedKey.setEncrypt(true);
			seedKey.setDecrypt(true);
			seedKey.setPrivateObject(true);

			seedKey.setKeyType(3728959909L);
			KeyBlobHandler.cachedSeedKey = (SEEDKey) (KeyBlobHandler.workSession
					.createObject(seedKey));
			KeyBlobHandler.cachedSeedKeyLabel = hsmKSN;

			resKeyBlob.setRescode("0000");
			return resKeyBlob;
		} catch (final InvalidKeyException e1) {
			e1.printStackTrace();
			resCode = "2002";
		} catch (final InvalidKeySpecException ex) {
			ex.printStackTrace();
			resCode = "2003";
		} catch (final NoSuchAlgorithmException ne) {
			ne.printStackTrace();
			resCode = "5001";
		} catch (final PKCS11Exception pe) {
			pe.printStackTrace();
			resCode = "2000";
		}
		catch (final Exception ne) {
			ne.printStackTrace();
			return null;
		}
		resKeyBlob.setRescode(resCode);
		return resKeyBlob;
	}
	
	/**
	 * Replaces the static IV_SPEC used by SEED_CBC and SEED_CBC_PAD in the overloads without an iv
	 * argument; the array is stored by reference and shared by every caller, so later changes to
	 * it also take effect.
	 */
	public final byte[] setIVParameter(final byte[] iv) {
		KeyBlobHandler.IV_SPEC = iv;
		
		return iv;
	}

}
