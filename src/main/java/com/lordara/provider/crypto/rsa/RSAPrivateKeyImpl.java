/*
 * Holds an RSA private key as just a modulus and private exponent, and converts it to and from a
 * PKCS#8 PrivateKeyInfo whose inner DER sequence carries those two integers. Keys built from
 * numbers start dirty, while parsed keys start clean with the input bytes cached; the setters mark
 * the key dirty so getEncoded rebuilds.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.util.Hex;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateKey;

public class RSAPrivateKeyImpl implements RSAPrivateKey {
	private static final long serialVersionUID = -4919481925611814890L;
	private PrivateKeyInfo keyInfo;
	private boolean dirty;

	private BigInteger modulus;
	private BigInteger privateExponent;

	public RSAPrivateKeyImpl(BigInteger modulus, BigInteger privateExponent) {
		this.keyInfo = new PrivateKeyInfo();
		this.dirty = true;

		setModulus(modulus);
		setPrivateExponent(privateExponent);
	}

	/**
	 * Reads the modulus, then the private exponent. Any failure, including an algorithm other than
	 * the RSA identifier, becomes InvalidKeyException with the cause's text.
	 */
	public RSAPrivateKeyImpl(byte[] encoded) throws InvalidKeyException {
		DERDecoder decoder;
		int size;
		try {
			keyInfo = new PrivateKeyInfo(encoded);
			if (!keyInfo.getAlgorithm()
					    .equals("1.2.840.113549.1.1.1")) {
				throw new InvalidKeyException("this algorithm is not RSA");
			}

			decoder = new DERDecoder(keyInfo.getPrivateKey());
			size = decoder.decodeSequence();
			modulus = decoder.decodeInteger();
			privateExponent = decoder.decodeInteger();
			decoder.endOf(size);
			this.dirty = false;

			System.out.println(privateExponent.getLowestSetBit());
		} catch (Exception e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	public void setModulus(BigInteger modulus) {
		this.dirty = true;
		this.modulus = modulus;
	}

	public void setPrivateExponent(BigInteger privateExponent) {
		this.dirty = true;
		this.privateExponent = privateExponent;
	}

	public BigInteger getModulus() {
		return this.modulus;
	}

	public BigInteger getPrivateExponent() {
		return this.privateExponent;
	}

	/**
	 * Returns the cached bytes when clean. Otherwise it encodes the modulus, then the exponent,
	 * matching the parse order, and stores them in keyInfo. On error it prints and returns null,
	 * leaving dirty set.
	 */
	public byte[] getEncoded() {
		try {
			if (!this.dirty) {
				return this.keyInfo.getEncoded();
			}
			this.keyInfo.setPrivateKeyAlgorithm(new AlgorithmID("1.2.840.113549.1.1.1", null));

			DEREncoder encoder = new DEREncoder();
			int size = encoder.encodeSequence();
			encoder.encodeInteger(modulus);
			encoder.encodeInteger(privateExponent);
			encoder.endOf(size);
			byte[] privateKey = encoder.toByteArray();
			this.keyInfo.setPrivateKey(privateKey);
			byte[] encoded = this.keyInfo.getEncoded();
			this.dirty = false;

			return encoded;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	/**
	 * Compares the modulus and private exponent against any RSAPrivateKey, so it can equal a CRT
	 * key with the same pair.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RSAPrivateKey)) {
			return false;
		}
		RSAPrivateKey other = (RSAPrivateKey) o;
		if (!modulus.equals(other.getModulus())) {
			return false;
		}
		return privateExponent.equals(other.getPrivateExponent());
	}

	/**
	 * Product of the two fields' hashes, which matches equals; either field being null gives 0.
	 */
	public int hashCode() {
		if ((modulus == null) || (privateExponent == null)) {
			return 0;
		}
		return modulus.hashCode() * privateExponent.hashCode();
	}

	/**
	 * Prints the modulus and private exponent in hex under labels.
	 */
	public String toString() {
		String s = "Modules :\n";
		s = s + Hex.prettyDump(modulus.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "PrivateExponent :\n";
		s = s + Hex.prettyDump(privateExponent.toByteArray(), 40, ':');
		return s;
	}
}
