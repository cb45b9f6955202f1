/*
 * Builds a PKCS#11-style token on top of JCE providers and a file-backed KeyStore. The setters
 * only record provider class names, the keystore path, the keystore type and the slot number. init
 * then runs the fixed sequence: instantiate the providers, register them, load the keystore with
 * the PIN, and hand it to a JCEObjectManager. finalize writes the keystore back to the same path
 * under the same PIN, so init must have succeeded before it runs.
 */
package com.lordara.pkcs.pkcs11.jce;

import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

/**
 * JCEToken.java is data bag
 *  JCE 프로바이더와 키 저장소를 쓰는 토큰
 *
 */
public class JCEToken{
	/**
	 * Kept after init so that finalize can store the keystore with the same password it was loaded
	 * with.
	 */
	public char[]   pin 	 = null;
    public long             slotID;
    public JCEObjectManager objManager;
	public KeyStore         keyStore;
	public Provider         secureRandomProvider;
	public Provider         signatureProvider;
	public Provider         messageDigestProvider;
	public Provider         keyStoreProvider;
	public Provider         keyPairGeneratorProvider;
	public Provider         cipherProvider;
	public Provider         keyGeneratorProvider;
	public String           secureRandomProviderName;
	public String           signatureProviderName;
	public String           messageDigestProviderName;
	public String           keyStoreProviderName;
	public String           keyPairGeneratorProviderName;
	public String           cipherProviderName;
	public String           keyGeneratorProviderName;
	public String           keyStorePath;
	public String           keyStoreAlg;
    public JCEToken(){}


    /**
     * Call only after initProvider, since every provider field is dereferenced and a null field
     * throws NullPointerException. Each provider is added only when no provider with its name is
     * registered yet, so two fields holding the same provider class add it once.
     */
    public void checkAndSetProvider(){
		if ( Security.getProvider(keyStoreProvider.getName()) == null){
			Security.addProvider(keyStoreProvider);
		}
		if ( Security.getProvider(signatureProvider.getName()) == null){
			Security.addProvider(signatureProvider);
		}
		if ( Security.getProvider(messageDigestProvider.getName()) == null){
			Security.addProvider(messageDigestProvider);
		}
		if ( Security.getProvider(keyPairGeneratorProvider.getName()) == null){
			Security.addProvider(keyPairGeneratorProvider);
		}
		if ( Security.getProvider(cipherProvider.getName()) == null){
			Security.addProvider(cipherProvider);
		}
		if ( Security.getProvider(keyGeneratorProvider.getName()) == null){
			Security.addProvider(keyGeneratorProvider);
		}
		if ( Security.getProvider(secureRandomProvider.getName())== null ){
			Security.addProvider(secureRandomProvider);
		}
		return;
	}
	@Override
	public void finalize() throws PKCS11Exception{
		FileOutputStream fos = null;
		try{
			 try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				keyStore.store(bos,pin);
				fos = new FileOutputStream(keyStorePath);
				fos.write(bos.toByteArray());
			}catch (Exception e) {
				throw new PKCS11Exception(e.toString());
			}
		}finally{
			if(fos!=null){
				try{
					fos.close();
				}catch(Exception e){}
			}
		}
	}


	/**
	 * All provider names, plus the path and type from setKeyStore, must be set beforehand. Any
	 * failure in the chain is rethrown as PKCS11Exception.
	 */
	public void init(char[] pin)throws PKCS11Exception{
		 FileInputStream fis = null;
		 try {
			this.pin = pin;
			initProvider();
			checkAndSetProvider();
			// Looking the keystore up by provider name works only because checkAndSetProvider
			// registered that provider just before.
			keyStore = KeyStore.getInstance(keyStoreAlg,keyStoreProvider.getName());
			fis = new FileInputStream(keyStorePath);
			keyStore.load(fis,pin);
            this.objManager = new JCEObjectManager();
            objManager.init(keyStore,pin);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new PKCS11Exception(e.toString());
		}
		finally{
			if(fis!=null){
				try{
					fis.close();
				}catch(Exception e){}
			}
        }
	}

	/**
	 * Each provider is created by its no-argument constructor from a fully qualified class name.
	 * An unset name or an unknown class throws, and init wraps that exception.
	 */
	public void initProvider() throws Exception{
        Class keyStoreProviderClass = Class.forName(keyStoreProviderName);
        keyStoreProvider = (Provider)keyStoreProviderClass.newInstance();
        Class signatureProviderClass = Class.forName(signatureProviderName);
        signatureProvider = (Provider)signatureProviderClass.newInstance();
		Class messageDigestProviderClass = Class.forName(messageDigestProviderName);
		messageDigestProvider = (Provider)messageDigestProviderClass.newInstance();
		Class keyPairGeneratorProviderClass = Class.forName(keyPairGeneratorProviderName);
		keyPairGeneratorProvider = (Provider)(keyPairGeneratorProviderClass.newInstance());
		Class cipherProviderClass = Class.forName(cipherProviderName);
		cipherProvider = (Provider)(cipherProviderClass.newInstance());
		Class keyGeneratorProviderClass = Class.forName(keyGeneratorProviderName);
		keyGeneratorProvider = (Provider) keyGeneratorProviderClass.newInstance();
	    Class secureRandomProviderClass = Class.forName(secureRandomProviderName);
	        secureRandomProvider = (Provider)secureRandomProviderClass.newInstance();
	}

	public void setCipher(String cipherProviderName){
		this.cipherProviderName = cipherProviderName;
	}

	public void setKeyGenerator(String providerName){
		this.keyGeneratorProviderName = providerName;
	}

	public void setKeyPairGenerator(String providerName){
		this.keyPairGeneratorProviderName = providerName;
	}
	/**
	 * The same path is read by init and overwritten by finalize.
	 */
	public void setKeyStore(String provider,String path,String alg){
		this.keyStoreProviderName = provider;
		this.keyStorePath = path;
		this.keyStoreAlg  = alg;
	}

	public void setMessageDigest(String providername){
		this.messageDigestProviderName = providername;
	}

	public void setSecureRandom(String providername){
		this.secureRandomProviderName = providername;
	}

	public void setSignature(String providername){
		this.signatureProviderName = providername;
	}

	public void setSlotID(String slotID){
		// Throws NumberFormatException for non-numeric text; "3" gives slot 3.
		this.slotID = Long.parseLong(slotID);
	}
}
