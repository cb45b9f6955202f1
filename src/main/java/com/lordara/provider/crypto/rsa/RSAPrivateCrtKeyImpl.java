/*
 * Holds an RSA private key in Chinese-remainder form and converts it to and from a PKCS#8
 * PrivateKeyInfo encoding. A key built from numbers starts dirty, while one parsed from bytes
 * starts clean and keeps the input encoding; every setter and zeroize mark it dirty. getEncoded
 * returns the cached encoding when clean and otherwise rebuilds the inner DER sequence in the
 * order the parsing constructor reads it. Equality and hash use only the modulus and private
 * exponent.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Zeroizable;
import com.lordara.cryptox.util.Hex;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;

public class RSAPrivateCrtKeyImpl implements Zeroizable, RSAPrivateCrtKey {
	private static final long serialVersionUID = -5702261624351985911L;
	/**
	 * Wraps the algorithm identifier and the inner key bytes, and doubles as the cached encoding.
	 */
	private PrivateKeyInfo keyInfo;
	/**
	 * True when the fields may differ from what keyInfo holds.
	 */
	private boolean dirty;

	private int version;
	private BigInteger modulus;
	private BigInteger publicExponent;
	private BigInteger privateExponent;
	private BigInteger primeP;
	private BigInteger primeQ;
	private BigInteger primeExponentP;
	private BigInteger primeExponentQ;
	private BigInteger crtCoefficient;

	/**
	 * Arguments are stored unchecked; the setters leave the key dirty, so the first getEncoded
	 * builds the encoding.
	 */
	public RSAPrivateCrtKeyImpl(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
	                            BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP,
	                            BigInteger primeExponentQ, BigInteger crtCoefficient) {
		this.keyInfo = new PrivateKeyInfo();
		this.dirty = true;
		setVersion(0);
		setModulus(modulus);
		setPublicExponent(publicExponent);
		setPrivateExponent(privateExponent);

		setPrimeP(primeP);
		setPrimeQ(primeQ);
		setPrimeExponentP(primeExponentP);
		setPrimeExponentQ(primeExponentQ);
		setCrtCoefficient(crtCoefficient);
	}

	/**
	 * Reads version, n, e, d, p, q, dP, dQ and qInv in that order. Any failure, including an
	 * algorithm other than the RSA identifier, surfaces as InvalidKeyException carrying the
	 * cause's text.
	 */
	public RSAPrivateCrtKeyImpl(byte[] encoded) throws InvalidKeyException {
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
			version = decoder.decodeIntegerAsInt();
			modulus = decoder.decodeInteger();
			publicExponent = decoder.decodeInteger();
			privateExponent = decoder.decodeInteger();
			primeP = decoder.decodeInteger();
			primeQ = decoder.decodeInteger();
			primeExponentP = decoder.decodeInteger();
			primeExponentQ = decoder.decodeInteger();
			crtCoefficient = decoder.decodeInteger();
			decoder.endOf(size);
			// Clean because keyInfo already holds the parsed bytes, which getEncoded then returns
			// unchanged.
			this.dirty = false;
		} catch (Exception e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	public void setVersion(int version) {
		this.dirty = true;
		this.version = version;
	}

	public void setModulus(BigInteger modulus) {
		this.dirty = true;
		this.modulus = modulus;
	}

	public void setPublicExponent(BigInteger publicExponent) {
		this.dirty = true;
		this.publicExponent = publicExponent;
	}

	public void setPrivateExponent(BigInteger privateExponent) {
		this.dirty = true;
		this.privateExponent = privateExponent;
	}

	public void setPrimeP(BigInteger primeP) {
		this.dirty = true;
		this.primeP = primeP;
	}

	public void setPrimeQ(BigInteger primeQ) {
		this.dirty = true;
		this.primeQ = primeQ;
	}

	public void setPrimeExponentP(BigInteger primeExponentP) {
		this.dirty = true;
		this.primeExponentP = primeExponentP;
	}

	public void setPrimeExponentQ(BigInteger primeExponentQ) {
		this.dirty = true;
		this.primeExponentQ = primeExponentQ;
	}

	public void setCrtCoefficient(BigInteger crtCoefficient) {
		this.dirty = true;
		this.crtCoefficient = crtCoefficient;
	}

	public BigInteger getModulus() {
		return this.modulus;
	}

	public BigInteger getPublicExponent() {
		return this.publicExponent;
	}

	public BigInteger getPrivateExponent() {
		return this.privateExponent;
	}

	public BigInteger getPrimeP() {
		return this.primeP;
	}

	public BigInteger getPrimeQ() {
		return this.primeQ;
	}

	public BigInteger getPrimeExponentP() {
		return this.primeExponentP;
	}

	public BigInteger getPrimeExponentQ() {
		return this.primeExponentQ;
	}

	public BigInteger getCrtCoefficient() {
		return this.crtCoefficient;
	}

	public byte[] getEncoded() {
		try {
			if (!this.dirty) {
				return this.keyInfo.getEncoded();
			}
			// Rebuilding sets the algorithm with null parameters before replacing the inner key
			// bytes.
			this.keyInfo.setPrivateKeyAlgorithm(new AlgorithmID("1.2.840.113549.1.1.1", null));

			DEREncoder encoder = new DEREncoder();
			int size = encoder.encodeSequence();
			// Uses the same nine-field order as the parsing constructor, so the output can be read
			// back by it.
			encoder.encodeInteger(this.version);
			encoder.encodeInteger(this.modulus);
			encoder.encodeInteger(this.publicExponent);
			encoder.encodeInteger(this.privateExponent);
			encoder.encodeInteger(this.primeP);
			encoder.encodeInteger(this.primeQ);
			encoder.encodeInteger(this.primeExponentP);
			encoder.encodeInteger(this.primeExponentQ);
			encoder.encodeInteger(this.crtCoefficient);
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
	 * Any RSAPrivateKey with the same modulus and private exponent is equal, whether or not it
	 * carries CRT fields.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RSAPrivateKey)) {
			return false;
		}
		RSAPrivateKey other = (RSAPrivateKey) o;
		if (!this.modulus.equals(other.getModulus())) {
			return false;
		}
		return this.privateExponent.equals(other.getPrivateExponent());
	}

	/**
	 * Built from the same two fields that equals compares, so equal keys get equal hashes; either
	 * field being null gives 0.
	 */
	public int hashCode() {
		if ((this.modulus == null) || (this.privateExponent == null)) {
			return 0;
		}
		return this.modulus.hashCode() * this.privateExponent.hashCode();
	}

	/**
	 * Dumps all eight numbers in hex, each under its own label and separated by blank lines.
	 */
	public String toString() {
		String s = "Modules :\n";
		s = s + Hex.prettyDump(this.modulus.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "PublicExponent :\n";
		s = s + Hex.prettyDump(this.publicExponent.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "PrivateExponent :\n";
		s = s + Hex.prettyDump(this.privateExponent.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "Prime P:\n";
		s = s + Hex.prettyDump(this.primeP.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "Prime Q:\n";
		s = s + Hex.prettyDump(this.primeQ.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "Prime P exponent:\n";
		s = s + Hex.prettyDump(this.primeExponentP.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "Prime Q exponent:\n";
		s = s + Hex.prettyDump(this.primeExponentQ.toByteArray(), 40, ':');
		s = s + "\n\n";
		s = s + "ChReminder coeff:\n";
		s = s + Hex.prettyDump(this.crtCoefficient.toByteArray(), 40, ':');
		return s;
	}

	/**
	 * Fields are replaced with zero and dirty is set, so the next getEncoded encodes the zeros
	 * rather than returning the cached bytes; version is left as it is.
	 */
	public void zeroize() {
		this.modulus = BigInteger.ZERO;
		this.publicExponent = BigInteger.ZERO;
		this.privateExponent = BigInteger.ZERO;
		this.primeP = BigInteger.ZERO;
		this.primeQ = BigInteger.ZERO;
		this.primeExponentP = BigInteger.ZERO;
		this.primeExponentQ = BigInteger.ZERO;
		this.crtCoefficient = BigInteger.ZERO;
		this.dirty = true;
	}
}
