package com.lordara.cryptox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * This class enables a programmer to create an object and protect its 
 * confidentiality with a cryptographic algorithm. The protected
 * object can only be recovered when using the same algorithm and key.
 * 
 */
public class SealedObject implements java.io.Serializable {
	private static final long serialVersionUID = 7752987314528078777L;
	private byte[] encryptedData;
	private String algorithmName;
	private byte[] encodedParams;
	
	/**
	 * Constructs a SealedObject from any Serializable object.
	 * The given cipher object, whose state should be ENCRYPT_MODE.
	 * 
	 * @param obj the object to be sealed.
	 * @param c the javax.crypto.Cipher object to use.
	 * @exception IOException if an error occurs during serialization.
	 * @exception IllegalBlockSizeException if the data length of input data
	 *            can not be the multiple of the the default block size of 
	 *            the given Cipher object. 
	 */
	public SealedObject(Serializable obj, javax.crypto.Cipher c) 
	throws IOException, IllegalBlockSizeException {
		// The object is serialized whole into memory before encryption, so its full serialized
		// form must fit in the heap along with the ciphertext.
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo = new ObjectOutputStream(bo);
		oo.writeObject(obj);
		// Closing flushes the object stream's buffered bytes into the byte array; reading the
		// array before this could miss the tail of the stream.
		oo.close();
		
		try {
			// The cipher must already be initialized for encryption by the caller; its mode and
			// key are not checked here.
			this.encryptedData = c.doFinal(bo.toByteArray());
		} catch (javax.crypto.BadPaddingException e) {
			// A padding failure while sealing is reported as an unchecked argument error, since
			// this constructor does not declare BadPaddingException.
			throw new IllegalArgumentException("cipher object is not properly initialized");
		} catch (javax.crypto.IllegalBlockSizeException e) {
			// The javax.crypto block-size exception is rethrown as this package's own
			// IllegalBlockSizeException so that the declared exception type stays the same; the
			// original message and cause are not kept.
			throw new IllegalBlockSizeException("cipher object is not properly initialized");
		}
		
		// The cipher's own algorithm string is the fallback name, used only when the cipher
		// reports no parameters.
		this.algorithmName = c.getAlgorithm();
		AlgorithmParameters params = c.getParameters();
		if (params != null) {
			// When parameters exist, their algorithm name replaces the cipher's name, and their
			// encoded form is kept so the key-based getObject calls can rebuild them.
			this.algorithmName = params.getAlgorithm();
			this.encodedParams = params.getEncoded();
		}
	}
	
	/**
	 * Retrieves the encapsulated algorithm name.
	 * 
	 * @return the algorithm name.
	 */
	public final String getAlgorithm() {
		// This may be the parameters' algorithm name, not the full transformation that was passed
		// to the cipher.
		return algorithmName;
	}
	
	/**
	 * Retrieves the original (encapsulated) object.
	 * 
	 * @param c the javax.crypto.Cipher object to use.
	 * @return The original (encapsulated) object.
	 * @exception IOException if an error occurs during de-serialization.
	 * @exception ClassNotFoundException if an error occurs during de-serialization.
	 * @exception IllegalBlockSizeException if the data length of input data
	 *            can not be the multiple of the the default block size of 
	 *            the given Cipher object. 
	 * @exception javax.crypto.BadPaddingException if the given Cipher object does not match
	 *            with the Cipher object used for encrypting data.
	 */
	public final Object getObject(javax.crypto.Cipher c)
	throws IOException, ClassNotFoundException, 
	IllegalBlockSizeException, javax.crypto.BadPaddingException {
		try {
			// The caller's cipher must already be initialized for decryption with matching key and
			// parameters; its state is not checked here.
			byte[] encoded = c.doFinal(encryptedData);
			ByteArrayInputStream bias = new ByteArrayInputStream(encoded);
			ObjectInputStream oom = new ObjectInputStream(bias);
			return oom.readObject();
		} catch (java.io.OptionalDataException e) {
			// A stream holding primitive data where an object is expected is reported as an
			// IOException, not as OptionalDataException.
			throw new IOException("this data is not Object but primitive data");
		} catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException();
		}
	}
	
	/**
	 * Retrieves the original (encapsulated) object.
	 * 
	 * The encapsulated object is recovered by using the initialKey, which 
	 * must be the same key that was used to create this SealedObject. 
	 * 
	 * @param initialKey the key used to de-seal the object.
	 * @return The original (encapsulated) object.
	 * @exception IOException if an error occurs during decryption or de-serialization.
	 * @exception ClassNotFoundException if an error occurs during de-serialization.
	 * @exception NoSuchAlgorithmException if the algorithm is not available.
	 * @exception InvalidKeyException if the initialKey was invalid.
	 */
	public final Object getObject(Key initialKey)
	throws IOException, ClassNotFoundException, NoSuchAlgorithmException, InvalidKeyException {
		// The key-based getObject methods rebuild the cipher from algorithmName and encodedParams,
		// so both must be set when the object was sealed.
		Object returnObject = null;
		
		/* create a AlgorithmParameters implementation initialized with 
		 * the given encoded parameters. */
		AlgorithmParameters parameters = 
			AlgorithmParameters.getInstance(algorithmName);
		// If the object was sealed with a cipher that had no parameters, encodedParams is null
		// when it reaches this call.
		parameters.init(encodedParams);
		
		javax.crypto.Cipher cipher;
		try {
			cipher = javax.crypto.Cipher.getInstance(algorithmName);
		} catch (javax.crypto.NoSuchPaddingException e){
			// A padding lookup failure is folded into IOException so that the declared exception
			// list stays unchanged.
			throw new IOException("not given form.");
		}
		/* initialize the Cipher state and mode to decrypting state */
		try {
			// The same key and parameters used for sealing must be supplied here, or doFinal below
			// fails or yields bytes that cannot be deserialized.
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, initialKey, parameters);
		} catch (InvalidAlgorithmParameterException e) {
			throw new IOException("invalid algorithm parameter exception" + e.toString());
		}
		
		/* decrypt the sealed data using the initialized cipher */
		byte[] encryptedBuf;
		try {
			encryptedBuf = cipher.doFinal(encryptedData);
		} catch(javax.crypto.BadPaddingException bpe) {
			// A wrong key usually shows up here as a padding failure; it is reported only as a
			// generic IOException.
			throw new IOException("not given form.");
		} catch(javax.crypto.IllegalBlockSizeException pbse) {
			throw new IOException("Illegal block size exception" + pbse.toString());
		}
		
		ByteArrayInputStream dataFromArray = null;
		ObjectInputStream dataFromObject = null;
		
		/* re-build the object that was encrypted */
		dataFromArray = new ByteArrayInputStream(encryptedBuf);
		dataFromObject = new ObjectInputStream(dataFromArray);
		
		try {
			// Any serializable class in the decrypted bytes is instantiated, so
			// ClassNotFoundException passes through when that class is absent.
			returnObject = dataFromObject.readObject();
		} catch (java.io.OptionalDataException e) {
			throw new IOException("this data is not Object but primitive data");
		}
		return returnObject;
	}
	
	/**
	 * Retrieves the original (encapsulated) object.
	 * 
	 * The encapsulated object is recovered by using the initialKey, which 
	 * must be the same key that was used to create this SealedObject. 
	 * 
	 * The encapsulated object is de-serialized and then returned.
	 * The specified provider is used in creating the Cipher instance 
	 * for decrypting.
	 *  
	 * @param initialKey the key used to de-seal the object.
	 * @param provider ths name of the provider used to decrypt the object.
	 * @return The original (encapsulated) object.
	 * @exception IOException if an error occurs during decryption or de-serialization.
	 * @exception ClassNotFoundException if an error occurs during de-serialization.
	 * @exception NoSuchAlgorithmException if the algorithm is not available.
	 * @exception InvalidKeyException if the initialKey was invalid.
	 * @exception NoSuchProviderException if the specified provider is not available.
	 */
	public final Object getObject(Key initialKey, String provider) 
	throws IOException, ClassNotFoundException, NoSuchAlgorithmException, 
	InvalidKeyException, NoSuchProviderException {
		// This repeats getObject(Key), except that both the parameters and the cipher are looked
		// up in the named provider.
		Object returnObject = null;
		
		/* create a AlgorithmParameters implementation initialized with 
		 * the given encoded parameters. */
		AlgorithmParameters parameters = 
			AlgorithmParameters.getInstance(algorithmName, provider);
		parameters.init(encodedParams);

		javax.crypto.Cipher cipher;
		try {
			// The cipher comes from the named provider only; that provider must supply both the
			// algorithm and its parameters.
			cipher = javax.crypto.Cipher.getInstance(algorithmName, provider);
		} catch (javax.crypto.NoSuchPaddingException e){
			throw new IOException("not given form.");
		}
		/* initialize the Cipher state and mode to decrypting state */
		try {
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, initialKey, parameters);
		} catch (InvalidAlgorithmParameterException e) {
			throw new IOException("invalid algorithm parameter exception" + e.toString());
		}
		
		/* decrypt the sealed data using the initialized cipher */
		byte[] encryptedBuf;
		try {
			encryptedBuf = cipher.doFinal(encryptedData);
		} catch(javax.crypto.BadPaddingException bpe) {
			throw new IOException("not given form.");
		} catch(javax.crypto.IllegalBlockSizeException pbse) {
			throw new IOException("Illegal block size exception" + pbse.toString());
		}
		
		ByteArrayInputStream dataFromArray = null;
		ObjectInputStream dataFromObject = null;
		
		/* re-build the object that was encrypted */
		dataFromArray = new ByteArrayInputStream(encryptedBuf);
		dataFromObject = new ObjectInputStream(dataFromArray);
		
		try {
			// Any serializable class in the decrypted bytes is instantiated, so
			// ClassNotFoundException passes through when that class is absent.
			returnObject = dataFromObject.readObject();
		} catch (java.io.OptionalDataException e) {
			throw new IOException("this data is not Object but primitive data");
		}
		return returnObject;
	}
}
