/*
 * Holds an RSA public key as a modulus and public exponent, and converts it to and from an X.509
 * PublicKeyInfo wrapping a DER sequence of those two integers. Both constructors leave the key
 * dirty, so the first getEncoded rebuilds the inner sequence from the fields. Later calls return
 * the cached encoding until a setter or zeroize marks it dirty again. Equality and hash use the
 * two integers, and toString renders an indented text view.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.Zeroizable;
import com.lordara.cryptox.util.Hex;
import com.lordara.cryptox.util.StringUtil;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPublicKey;

public class RSAPublicKeyImpl implements Zeroizable, RSAPublicKey {
	private PublicKeyInfo keyInfo;
	/**
	 * Starts false, but each constructor sets it true.
	 */
	private boolean dirty = false;

	private BigInteger modulus;
	private BigInteger publicExponent;

	public RSAPublicKeyImpl(BigInteger modulus, BigInteger publicExponent) {
		keyInfo = new PublicKeyInfo();
		setModulus(modulus);
		setPublicExponent(publicExponent);
	}

	/**
	 * Any failure, including an algorithm other than the RSA identifier, becomes
	 * InvalidKeyException with the cause's text.
	 */
	public RSAPublicKeyImpl(byte[] encoded) throws InvalidKeyException {
		DERDecoder decoder;
		int size;
		try {
			keyInfo = new PublicKeyInfo(encoded);
			if (!keyInfo.getAlg()
					    .equals("1.2.840.113549.1.1.1")) {
				throw new InvalidKeyException("this algorithm is not RSA");
			}
			decoder = new DERDecoder(keyInfo.getPublicKeyAsByteArray());
			size = decoder.decodeSequence();
			modulus = decoder.decodeInteger();
			publicExponent = decoder.decodeInteger();
			decoder.endOf(size);

			// Marked dirty even after parsing, so getEncoded re-encodes the parsed integers
			// instead of returning the input bytes.
			this.dirty = true;
		} catch (Exception e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	public void setModulus(BigInteger modulus) {
		this.dirty = true;
		this.modulus = modulus;
	}

	public void setPublicExponent(BigInteger publicExponent) {
		this.dirty = true;
		this.publicExponent = publicExponent;
	}

	public BigInteger getModulus() {
		return this.modulus;
	}

	public BigInteger getPublicExponent() {
		return this.publicExponent;
	}

	public byte[] getEncoded() {
		try {
			if (!this.dirty) {
				return this.keyInfo.getEncoded();
			}
			// Rebuilding sets the algorithm with null parameters, then replaces the key bytes with
			// the new sequence.
			this.keyInfo.setAlgName("1.2.840.113549.1.1.1");
			this.keyInfo.setAlgParameter(null);

			DEREncoder encoder = new DEREncoder();
			int size = encoder.encodeSequence();
			encoder.encodeInteger(modulus);
			encoder.encodeInteger(publicExponent);
			encoder.endOf(size);
			byte[] publicKey = encoder.toByteArray();
			this.keyInfo.setPublicKey(publicKey);
			byte[] encoded = this.keyInfo.getEncoded();
			this.dirty = false;
			return encoded;
		} catch (Exception e) {
			// On error it prints and returns null, and dirty stays true.
			e.printStackTrace();
		}
		return null;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof RSAPublicKey)) {
			return false;
		}
		RSAPublicKey other = (RSAPublicKey) o;
		if (!modulus.equals(other.getModulus())) {
			return false;
		}
		return publicExponent.equals(other.getPublicExponent());
	}

	public int hashCode() {
		if ((modulus == null) || (publicExponent == null)) {
			return 0;
		}
		return modulus.hashCode() * publicExponent.hashCode();
	}

	/**
	 * Appends the algorithm line and key size at the given indent, then the modulus and exponent
	 * one level deeper. The exponent is shown in decimal via intValue, which keeps only its low 32
	 * bits, and then in full hex.
	 */
	public void toString(StringBuffer buf, int indent) {
		StringUtil.indent(buf, indent);
		buf.append("Public Key Algorithm : rsaEncryption\n");
		StringUtil.indent(buf, indent);
		buf.append("RSA Public Key: (");
		buf.append(this.modulus.bitLength());
		buf.append(" bit)\n");
		indent++;
		StringUtil.indent(buf, indent);
		buf.append("Modulus (");
		buf.append(this.modulus.bitLength());
		buf.append(" bit)\n");
		buf.append(Hex.prettyDump(this.modulus.toByteArray(), 48, ':', indent + 1));
		buf.append('\n');

		StringUtil.indent(buf, indent);
		buf.append("Exponent: ");
		buf.append(this.publicExponent.intValue());
		buf.append("(0x");
		buf.append(this.publicExponent.toString(16));
		buf.append(")\n");
	}

	public String toString() {
		StringBuffer s = new StringBuffer(80);
		toString(s, 0);
		return new String(s);
	}

	public void zeroize() {
		this.modulus = BigInteger.ZERO;
		this.publicExponent = BigInteger.ZERO;
		this.dirty = true;
	}
}
