/*
 * Signs and verifies a hash value that the caller computed: the bytes given to update are taken as
 * the digest itself, wrapped in a DER DigestInfo naming hashAlgorithm, and run through the
 * provider's RSA/ECB/PKCS1Padding cipher. Signing encrypts that DigestInfo under the private key.
 * Verifying decrypts the signature under the public key and compares the result with a newly built
 * DigestInfo. hashAlgorithm is set only by setParameter with a NonHashedSignatureSpec, so that
 * call has to come before sign or verify.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.Cipher;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.NonHashedSignatureSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Implements RSA signature algorithm without message digesting.<br>
 * The client passes the hash value as data; it is wrapped in a
 * 'DigestInfo' structure with the configured hash algorithm before signing.
 * 
 */
public class NonHashedRSASignature extends Signature
{
	private RSAPrivateKey privateKey;
	private RSAPublicKey  publicKey;
	private byte[]        data;
	private String        hashAlgorithm;

	public NonHashedRSASignature()
	{
		// Registers under the name RSA; the hash algorithm arrives separately through parameters.
		super("RSA");
	}

	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}

	protected void engineInitSign(PrivateKey privateKey)
			throws InvalidKeyException
	{
		if (!(privateKey instanceof RSAPrivateKey)) {
			throw new InvalidKeyException();
		}
		this.privateKey = (RSAPrivateKey) privateKey;
	}

	protected void engineInitVerify(PublicKey publicKey)
			throws InvalidKeyException
	{
		if (!(publicKey instanceof RSAPublicKey)) {
			throw new InvalidKeyException();
		}
		this.publicKey = (RSAPublicKey) publicKey;
	}

	protected void engineUpdate(byte b) throws SignatureException
	{
		throw new SignatureException("not supported method");
	}

	protected void engineUpdate(byte[] b, int off, int len)
			throws SignatureException
	{
		// Each call replaces data with a copy of the given range rather than appending, so the
		// whole hash has to be passed in one update.
		this.data = new byte[len];
		System.arraycopy(b, off, data, 0, len);
	}

	protected byte[] engineSign() throws SignatureException
	{
		byte[] M = data;
		byte[] DI = new DigestInfo(hashAlgorithm, M).getEncoded();
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", LordaraProvider.NAME);
			// appRandom is the SecureRandom field of SignatureSpi, which stays null unless one was
			// passed when the Signature was initialized.
			c.init(Cipher.ENCRYPT_MODE, privateKey, appRandom);
			return c.doFinal(DI);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new SignatureException();
		}
	}

	protected int engineSign(byte[] buf, int offset, int len)
			throws SignatureException
	{
		byte[] M = data;
		byte[] DI = new DigestInfo(hashAlgorithm, M).getEncoded();
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", LordaraProvider.NAME);
			c.init(Cipher.ENCRYPT_MODE, privateKey, appRandom);
			// Returns the number of bytes doFinal wrote into buf starting at offset.
			return c.doFinal(DI, 0, DI.length, buf, offset);
		}
		catch (Exception e) {
			throw new SignatureException();
		}
	}

	protected boolean engineVerify(byte[] signature) throws SignatureException
	{
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", LordaraProvider.NAME);
			c.init(Cipher.DECRYPT_MODE, publicKey, appRandom);
			byte[] D = c.doFinal(signature);
			byte[] M = data;
			byte[] DI = new DigestInfo(hashAlgorithm, M).getEncoded();
			// One leading zero byte in the decrypted block is skipped before the length check and
			// the byte-by-byte comparison with the expected DigestInfo.
			int off = (D[0] == 0) ? 1 : 0;
			if (D.length - off != DI.length) {
				return false;
			}
			for (int i = 0; i < DI.length; i++) {
				if (D[i + off] != DI[i]) {
					return false;
				}
			}
			return true;
		}
		catch(Exception e) {
			throw new SignatureException();
		}
	}

	protected void engineSetParameter(AlgorithmParameterSpec params)
			throws InvalidAlgorithmParameterException
	{
		if (!(params instanceof NonHashedSignatureSpec)) {
			throw new InvalidAlgorithmParameterException();
		}
		hashAlgorithm = ((NonHashedSignatureSpec) params).getHashAlgorithm();
	}

	protected void engineSetParameter(String name, Object value)
			throws InvalidParameterException
	{
	}

	protected Object engineGetParameter(String name) throws InvalidParameterException
	{
		throw new InvalidParameterException("this is deprecated method");
	}
}
