/*
 * PBKDF1 variant whose output beyond keyLength bytes comes from one extra hash of the unused
 * digest tail. process hashes password and salt, rehashes iterationCount-1 more times, then
 * assembles the key. It zeroes the password, so a second process call on the same instance hashes
 * a wiped password.
 */
package com.lordara.vendor.kica;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.InvalidParameterException;
import java.security.MessageDigest;

public class PBKDF extends PBKDF1
{
	public int keyLength;

	public PBKDF( PBEKey key, PBEParameterSpec param, MessageDigest md, int keyLength)
	throws InvalidParameterException
	{
		super( key, param, md);

		this.keyLength = keyLength;
	}

	public PBKDF( PBEKey key, PBEParameterSpec param, MessageDigest md, int dkLen, int keyLength)
	throws InvalidParameterException
	{
		super( key, param, md, dkLen);

		this.keyLength = keyLength;
	}


	public byte[] process() {
		messageDigest.update(password);
		messageDigest.update(salt);
		byte[] tmp = messageDigest.digest();

		// An iterationCount of 1 or less leaves the single first digest.
		for( int i = 1; i < iterationCount; i++) {
			tmp = messageDigest.digest(tmp);
		}

		byte[] derivedKey = new byte[dkLen];

		// With SHA1 (20 bytes), keyLength 16 and dkLen 32, bytes 0-15 come straight from the
		// digest.
		System.arraycopy(tmp, 0, derivedKey, 0, keyLength);

		int mdLen = messageDigest.getDigestLength();
		byte[] tmp2 = new byte[mdLen - keyLength];//tmp의 나머지 부분(derivedKey에 포함되지 않는 부분)
		System.arraycopy(tmp, keyLength, tmp2, 0, mdLen - keyLength);
		// In that example the 4 leftover bytes are hashed to 20 bytes and 16 of them fill
		// derivedKey[16..31]. If dkLen minus keyLength exceeds the digest length, the copy throws.
		tmp2 = messageDigest.digest(tmp2);
		System.arraycopy(tmp2, 0, derivedKey, keyLength, dkLen-keyLength);

		for( int i = 0; i < tmp.length; i++)
			tmp[i] = 0;

		for( int i = 0; i < password.length; i++)
			password[i] = 0;

		return derivedKey;
	}

	public void setMD( MessageDigest md) throws InvalidParameterException {
		this.messageDigest = md;

		int tmp1 = dkLen;
		int tmp2 = messageDigest.getDigestLength();

		// A dkLen of 0 defaults to the digest length. Otherwise anything above twice the digest
		// length is rejected.
		if( tmp1 == 0)
			dkLen = tmp2;
		else if( tmp1 > tmp2*2)
			throw new InvalidParameterException("Derived Key length must be shorter than message digest algorithm output plus cipher keyLength");
	}
}
