/*
 * Performs EMSA-PSS encoding and checking with one MessageDigest that serves both as the outer
 * hash H and as the MGF1 mask generator. encode hashes eight zero bytes, the message digest and
 * the salt into H, builds DB from zero padding, a 0x01 marker and the salt, masks DB with MGF1(H),
 * and appends H and a 0xbc trailer. decode reverses these steps and recomputes H to compare. Every
 * step reuses the one digest object, so calls on one instance must not overlap.
 */
package com.lordara.provider.crypto.rsa;

import java.security.MessageDigest;

/**
 * Encoding methods for EMSA-PSS in PKCS #1 v 2.1
 * 
 */
public class EMSAPSSCodec implements Cloneable
{
	private MessageDigest hash;
	private boolean highBitZero;
	private int hLen;

	public EMSAPSSCodec(MessageDigest h)
	{
		highBitZero = false;
		hLen = -1;
		hash = h;
		hLen = h.getDigestLength();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return new EMSAPSSCodec(
			(MessageDigest)hash.clone());
	}

	/**
	 * EMSA-PSS Encoding in PKCS #1 v 2.1
	 * 
	 * @param digest
	 *            Message digest
	 * @param emLen
	 *            target bit length
	 * @param salt
	 *            salt value
	 * @return byte[] result of EMSA-PSS encoding
	 */
	public byte[] encode(byte[] digest, int emLen, byte[] salt) throws CloneNotSupportedException
	{
		int sLen = salt.length;
		if (hLen != digest.length) {
			throw new IllegalArgumentException("wrong hash");
		}
		// emLen is in bits; for hLen 20 and sLen 20 at least 329 bits are required.
		if (emLen < 8 * hLen + 8 * sLen + 9) {
			throw new IllegalArgumentException("encoding error");
		}
		int emOctetLen = (emLen + 7) / 8;

		for (int j = 0; j < 8; j++) {
			hash.update((byte) 0);
		}
		hash.update(digest, 0, hLen);
		hash.update(salt, 0, salt.length);

		byte[] H = hash.digest();

		/* computing DB */
		int dbOctetLen = emOctetLen - sLen - hLen - 2 + 1 + sLen;
		// dbOctetLen reduces to emOctetLen - hLen - 1; for emLen 1023, hLen 20 and sLen 20 that is
		// 107 bytes, with 0x01 at index 86 and the salt in 87 through 106, all earlier bytes left
		// zero.
		byte[] DB = new byte[dbOctetLen];
		DB[emOctetLen - sLen - hLen - 2] = 0x01;
		System.arraycopy(salt, 0, DB, emOctetLen - sLen - hLen - 1, sLen);

		/* computing dbMask */
		byte[] dbMask = MGF1(H, 0, H.length, dbOctetLen);

		/* computing maskedDB */
		for (int k = 0; k < dbOctetLen; k++) {
			DB[k] ^= dbMask[k];
		}

		/* clearing the leftmost bits beyond emLen */
		DB[0] = (byte) (0xFF >>> (8 * emOctetLen) - emLen & DB[0]);

		/* computing EM */
		byte[] EM = new byte[emOctetLen];
		// EM is maskedDB followed by H and the 0xbc trailer; the top 8*emOctetLen - emLen bits of
		// maskedDB were cleared just before, e.g. one bit (mask 0x7F) for emLen 1023.
		System.arraycopy(DB, 0, EM, 0, emOctetLen - hLen - 1);
		System.arraycopy(H, 0, EM, emOctetLen - hLen - 1, hLen);
		EM[emOctetLen - 1] = (byte) 0xbc;

		return EM;
	}

	/**
	 * EMSA-PSS Decoding in PKCS #1 v 2.1
	 * 
	 * @param M
	 *            message digest
	 * @param EM
	 *            encoded message
	 * @param emBits
	 *            target bit length
	 * @param sLen
	 *            salt length
	 * @return boolean true if successful
	 * 
	 */
	public boolean decode(byte[] M, byte[] EM, int emBits, int sLen) throws CloneNotSupportedException
	{
		if (sLen < 0) {
			throw new IllegalArgumentException("sLen");
		}
		if (hLen != M.length) {
			throw new IllegalArgumentException("wrong hash");
		}
		if (emBits < 8 * hLen + 8 * sLen + 9) {
			throw new IllegalArgumentException("decoding error");
		}
		int emOctetLen = (emBits + 7) / 8;
		
		// EM is expected to be emOctetLen bytes long, and its last byte must be the 0xbc trailer.
		if ((EM[EM.length - 1] & 0x000000ff) != 0xbc) {
			return false;
		}

		byte msbBits = EM[0];

		int hbBit = 0xff;
		// Rejects EM when any bit above emBits is set: for emBits 1023 and emOctetLen 128 the
		// shift is 7, so only bit 0x80 of the first byte is tested.
		if (((hbBit << (8 - (emOctetLen * 8 - emBits))) & (msbBits & 0xff)) != 0) {
			return false;
		}

		int dbOctetLen = emOctetLen - hLen - 1;

		byte[] DB = new byte[dbOctetLen];
		byte[] H = new byte[hLen];

		System.arraycopy(EM, 0, DB, 0, emOctetLen - hLen - 1);
		System.arraycopy(EM, emOctetLen - hLen - 1, H, 0, hLen);

		byte[] dbMask = MGF1(H, 0, H.length, dbOctetLen);
		for (int k = 0; k < dbOctetLen; k++) {
			DB[k] ^= dbMask[k];
		}

		DB[0] &= 0xFF >>> emOctetLen * 8 - emBits;

		int k = 0;
		// Bytes before the 0x01 marker must all be zero; with emOctetLen 128, hLen 20 and sLen 20,
		// indices 0 to 85 are checked and index 86 must hold 0x01.
		for (; k < emOctetLen - hLen - sLen - 2; k++) {
			if (DB[k] != 0) {
				return false;
			}
		}
		if (DB[k] != 1) {
			return false;
		}
		byte[] salt = new byte[sLen];
		System.arraycopy(DB, dbOctetLen - sLen, salt, 0, sLen);

		// H0 is rebuilt from eight zero bytes, M and the recovered salt, and must equal the H
		// carried in EM.
		hash.reset();
		for (int j = 0; j < 8; j++) {
			hash.update((byte) 0);
		}
		hash.update(M, 0, hLen);
		hash.update(salt, 0, sLen);

		byte[] H0 = hash.digest();

		return equalBytes(H, H0);
	}

	private static boolean equalBytes(byte[] B1, byte[] B2)
	{
		if (B1.length != B2.length) {
			return false;
		}
		for (int i = 0; i < B1.length; i++) {
			if (B1[i] != B2[i]) {
					return false;
				}
		}
		return true;
	}

	public final void MGF1(byte[] mgfSeed, int seedOff, int seedLen, byte[] mask, int maskoff, int len)
	{
		byte[] cnt = new byte[4];

		if (mask.length < maskoff + len) {
			throw new RuntimeException("MGF1: too small mask");
		}

		// Each block is the digest of the seed followed by a four-byte big-endian counter; for len
		// 107 and hLen 20, counters 0 to 4 fill 100 bytes and counter 5 supplies the last 7.
		for (int i = 0, counter = 0; i < len;) {
			cnt[0] = (byte) (counter >>> 24);
			cnt[1] = (byte) (counter >> 16);
			cnt[2] = (byte) (counter >> 8);
			cnt[3] = (byte) (counter);

			hash.reset();
			
			hash.update(mgfSeed, seedOff, seedLen);
			hash.update(cnt);

			byte[] digest = hash.digest();

			if (i + hLen <= len) {
				System.arraycopy(digest, 0, mask, i + maskoff, hLen);
				i += hLen;
			}
			else {
				System.arraycopy(digest, 0, mask, i + maskoff, len - i);
				i = len;
			}
			counter++;
		}
	}

	public byte[] MGF1(byte[] mgfSeed, int seedOff, int seedLen, int len)
	{
		byte[] mask = new byte[len];
		MGF1(mgfSeed, seedOff, seedLen, mask, 0, len);
		return mask;
	}
}
