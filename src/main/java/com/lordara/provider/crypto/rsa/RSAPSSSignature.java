/*
 * Signs and verifies messages with RSA-PSS. Bytes fed through the update methods go into one
 * MessageDigest, and sign or verify finishes that hash and hands it to an EMSAPSSCodec built over
 * the same digest. Signing encodes the hash with a salt into nLen - 1 bits and raises it to the
 * private exponent, while verifying raises the signature to the public exponent and asks the codec
 * to check the result. An init call must come first to supply the key. A parameter spec, when set,
 * holds for one sign or verify and is then cleared.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.Signature;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class RSAPSSSignature extends Signature {
	// internal value
	private RSAPrivateKey privateKey;
	private RSAPublicKey publicKey;
	/**
	 * Set by _engineSetParameter and cleared by the next sign or verify, so a chosen salt applies
	 * to one operation only.
	 */
	private RSAPSSParameterSpec paramSpec = null;

	private MessageDigest digest;
	private EMSAPSSCodec codec;

	private String digestName;
	private String hashOid;

	public RSAPSSSignature(String digestName) throws NoSuchAlgorithmException, NoSuchProviderException {
		super(digestName + "withRSAPSS");
		this.digestName = digestName;
		hashOid = "1.2.840.113549.1.1.10";
		try {
			// A missing digest is rethrown with just the digest name; a NoSuchProviderException
			// passes through unchanged.
			digest = MessageDigest.getInstance(digestName, LordaraProvider.NAME);
			codec = new EMSAPSSCodec(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new NoSuchAlgorithmException("NoSuchAlgorithm: " + this.digestName);
		}
	}

	public RSAPSSSignature(MessageDigest digest) throws NoSuchAlgorithmException, NoSuchProviderException {
		super(digest.getAlgorithm() + "withRSAPSS");
		// The caller's digest object itself is kept, so hashing here changes its state too.
		this.digest = digest;
		digestName = digest.getAlgorithm();
		hashOid = "1.2.840.113549.1.1.10";
		codec = new EMSAPSSCodec(digest);
	}

	public RSAPSSSignature() throws NoSuchAlgorithmException, NoSuchProviderException {
		this("SHA1");
	}

	protected void _engineSetParameter(String param, Object value) throws java.security.InvalidParameterException {
	};

	/**
	 * Returns the pending spec whatever parameter name is asked for.
	 */
	protected Object _engineGetParameter(String param) throws java.security.InvalidParameterException {
		return this.paramSpec;
	}

	protected void _engineSetParameter(java.security.spec.AlgorithmParameterSpec params)
			throws java.security.InvalidAlgorithmParameterException {

		paramSpec = (RSAPSSParameterSpec) params;
	}

	protected void _engineInitSign(java.security.PrivateKey key) throws java.security.InvalidKeyException {
		if (!(key instanceof RSAPrivateKey))
			throw new InvalidKeyException();

		this.privateKey = (RSAPrivateKey) key;
		digest.reset();
	}

	protected void _engineInitVerify(java.security.PublicKey key) throws java.security.InvalidKeyException {
		if (!(key instanceof RSAPublicKey))
			throw new InvalidKeyException();

		this.publicKey = (RSAPublicKey) key;
		digest.reset();
	}

	protected byte[] _engineSign() throws SignatureException {
		if (paramSpec == null) {
			// The default salt is as long as the hash, e.g. 32 bytes for SHA256.
			byte[] salt = new byte[digest.getDigestLength()];
			try {
				SecureRandom.getInstance("HASHDRBG" + digestName, LordaraProvider.NAME).nextBytes(salt);
			} catch (Exception e) {
				throw new SignatureException("fail to generate salt");
			}
			paramSpec = new RSAPSSParameterSpec(salt);
		}

		byte[] salt = paramSpec.getSalt();
		// Cleared before encoding so the next signature gets a fresh salt even if this one fails.
		paramSpec = null;

		int nLen = privateKey.getModulus().bitLength();
		byte[] m;
		try {
			// digest() also resets the digest, ready for the next message.
			byte[] M = digest.digest();
			m = codec.encode(M, nLen - 1, salt);
		} catch (CloneNotSupportedException e) {
			throw new SignatureException("digiest-" + this.digestName + " is not clonable class");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}

		BigInteger m_int = new BigInteger(1, m);
		BigInteger n = privateKey.getModulus();

		// BigInteger(1, m) is never negative, so only the upper bound n - 1 can fail here.
		if ((m_int.compareTo(BigInteger.ZERO) < 0) || m_int.compareTo(n.subtract(BigInteger.ONE)) > 0)
			throw new IllegalArgumentException();

		BigInteger s_int = m_int.modPow(privateKey.getPrivateExponent(), privateKey.getModulus());
		// Signature length in bytes, rounded up: 2048 bits gives 256, and 2047 also gives 256.
		int k = (nLen + 7) / 8;// oct len
		// convert s_int to an oct string s
		byte[] s = I2OSP(s_int, k);
		return s;
	}

	/**
	 * Writes bi as exactly l big-endian bytes. Shorter values are left-padded with zeros. A longer
	 * toByteArray result loses its leading zero bytes, such as the 257 bytes of a 2048-bit value
	 * whose top bit is set. Any nonzero byte that would be dropped throws instead.
	 */
	public byte[] I2OSP(BigInteger bi, int l) {
		byte[] val = bi.toByteArray();

		if (val.length < l) {
			byte[] tmp = new byte[l];
			System.arraycopy(val, 0, tmp, l - val.length, val.length);
			val = tmp;
		} else if (val.length > l) { // force the val's length to target size. note that a leading sign byte can be added;

			// remove it.
			int src = val.length - l;
			for (int i = 0; i < src; i++) {
				if (val[i] != 0) {

					throw new IllegalArgumentException("integer too large");
				}
			}
			byte[] tmp = new byte[l];
			System.arraycopy(val, src, tmp, 0, l);
			val = tmp;
		}

		return val;
	}

	protected void _engineUpdate(byte b) throws SignatureException {
		digest.update(b);

	}

	protected void _engineUpdate(byte[] b, int off, int len) throws SignatureException {
		digest.update(b, off, len);
	}

	protected boolean _engineVerify(byte[] signature) throws SignatureException {
		if (paramSpec == null)
			paramSpec = new RSAPSSParameterSpec(digest.getDigestLength());
		int nLen = publicKey.getModulus().bitLength();
		int k = (nLen + 7) / 8;
		// Each early return resets the digest and clears the spec, so neither carries into the
		// next verify.
		if (signature.length != k) {
			digest.reset();
			paramSpec = null;
			return false;
		}
		boolean result = false;
		BigInteger s_int = new BigInteger(1, signature);
		BigInteger n = publicKey.getModulus();
		if ((s_int.compareTo(BigInteger.ZERO) < 0) || s_int.compareTo(n.subtract(BigInteger.ONE)) > 0) {
			digest.reset();
			paramSpec = null;
			return false;
		}
		BigInteger m_int = s_int.modPow(publicKey.getPublicExponent(), n);
		int emBits = nLen - 1;
		// emLen can be one byte less than k: a 2049-bit modulus gives emBits 2048, emLen 256 and k
		// 257.
		int emLen = (emBits + 7) / 8;

		// Values needing more than emLen bytes are rejected. I2OSP drops any leading sign byte
		// and left-pads shorter values back to emLen.
		if (m_int.bitLength() > emLen * 8) {
			digest.reset();
			paramSpec = null;
			return false;
		}
		byte[] m = I2OSP(m_int, emLen);

		if (m.length < emLen) {
			byte[] tmp = new byte[emLen];
			System.arraycopy(m, 0, tmp, emLen - m.length, m.length);
			m = tmp;
		}

		try {
			byte[] M = digest.digest();
			result = codec.decode(M, m, emBits, paramSpec.getSize());
		} catch (Exception e) {
			e.printStackTrace();
		}

		paramSpec = null;

		return result;
	}
}
