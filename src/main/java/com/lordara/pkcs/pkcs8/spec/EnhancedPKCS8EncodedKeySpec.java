/*
 * Parses a PKCS#8 PrivateKeyInfo DER encoding on construction to pull out its private-key
 * algorithm identifier, while the superclass keeps the raw bytes. The algorithm's identifier
 * string and name are cached, and getKeyFactory uses that name to look up a KeyFactory, from
 * LordaraProvider unless a provider is given.
 */
package com.lordara.pkcs.pkcs8.spec;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.PKCS8EncodedKeySpec;

public class EnhancedPKCS8EncodedKeySpec extends PKCS8EncodedKeySpec {
	
	private	AlgorithmID	algorithmID;
	private	String		keyAlgorithm;
	private	String		keyAlgorithmName;
	
	
	public EnhancedPKCS8EncodedKeySpec(byte[] input) throws InvalidKeyException {
		super(input);
		algorithmID = new AlgorithmID();
		try { 
			DERDecoder decoder = new DERDecoder(input);
			int outer = decoder.decodeSequence();
			// The version INTEGER is skipped without its value being checked.
			decoder.skipNextTag(); // version
			algorithmID.decode(decoder);
			decoder.skipNextTag(); // Skip PrivateKey...(in OCTET STRING)
			decoder.endOf(outer);
		} catch (ASN1Exception e) {
			// The decoding error is printed, then rethrown as InvalidKeyException so that callers
			// see only the JCA exception type.
			e.printStackTrace();
			throw new InvalidKeyException("Invalid PKCS#8 Key");
		}
		
		keyAlgorithm = algorithmID.getAlg();
		keyAlgorithmName = algorithmID.getAlgName();
	}
	
	public String getKeyAlg() {
		return keyAlgorithm;
	}
	
	public String getKeyAlgName() {
		return keyAlgorithmName;
	}
	
	public AlgorithmID getAlgorithmID() {
		// Returns a clone, not the stored field.
		return (AlgorithmID)algorithmID.clone();
	}
	
	public KeyFactory getKeyFactory() 
	throws NoSuchAlgorithmException, NoSuchProviderException {
		// A null name means the identifier has no algorithm name, so this fails here rather than
		// passing null to KeyFactory.
		if(keyAlgorithmName == null) 
			throw new NoSuchAlgorithmException("Can't Identify Key Algorithm");
		return KeyFactory.getInstance(keyAlgorithmName, LordaraProvider.NAME);
	}

	public KeyFactory getKeyFactory(String provider) 
	throws NoSuchAlgorithmException, NoSuchProviderException {
		if(keyAlgorithmName == null) 
			throw new NoSuchAlgorithmException("Can't Identify Key Algorithm");
		return KeyFactory.getInstance(keyAlgorithmName, provider);
	}

}
