/*
 * Computes HMAC (RFC 2104) with a message digest chosen by name. The constructor picks an inner
 * and outer digest pair and a block size. `_engineInit` mixes the key bytes into ipad and opad,
 * then feeds those pads into the two digests. Updates go to the inner digest only.
 * `_engineDoFinal` finishes the inner hash, hashes that result through the outer digest, and feeds
 * the pads in again, so one init serves any number of messages. `_engineInit` must run before any
 * update or final call, because the `initialized` flag guards them.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.MacSpi;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.md.HAS160;
import com.lordara.provider.crypto.md.MD5;
import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;
import com.lordara.provider.crypto.md.SHA512;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

/**
 * HMAC(HMAC : Keyed-Hashing for Message Authentication), RFC2104
 */
public class HMAC extends MacSpi {
	public static String algorithm = "SHA";
	private boolean initialized = false;

	private int blockSize;

	private byte[] ipad;
	private byte[] opad;

	private MessageDigest innerDigest;
	private MessageDigest outerDigest;
	private byte[] digest;

	private byte[] key;

	/**
	 * @param algorithm
	 *            message digest algorithm
	 */
	public HMAC(String algorithm) {
		this.algorithm = algorithm;

		try {
			// Names are compared without regard to case, so "sha256" and "SHA256" both pick the
			// built-in SHA256. Any other name throws inside this try, and that throw reaches the
			// provider-lookup fallback below.
			if (algorithm.equalsIgnoreCase("SHA1")) {
				innerDigest = new SHA1();
				outerDigest = new SHA1();
				blockSize = 64;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else if (algorithm.equalsIgnoreCase("HAS160")) {
				innerDigest = new HAS160();
				outerDigest = new HAS160();
				blockSize = 64;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else if (algorithm.equalsIgnoreCase("SHA224")) {
				innerDigest = new SHA224();
				outerDigest = new SHA224();
				blockSize = 64;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else if (algorithm.equalsIgnoreCase("SHA256")) {
				innerDigest = new SHA256();
				outerDigest = new SHA256();
				blockSize = 64;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else if (algorithm.equalsIgnoreCase("SHA384")) {
				innerDigest = new SHA384();
				outerDigest = new SHA384();
				blockSize = 128;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else if (algorithm.equalsIgnoreCase("SHA512")) {
				innerDigest = new SHA512();
				outerDigest = new SHA512();
				blockSize = 128;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else if (algorithm.equalsIgnoreCase("MD5")) {
				innerDigest = new MD5();
				outerDigest = new MD5();
				blockSize = 64;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} else {
				throw new RuntimeException(this.algorithm
						+ " is not supported");
			}
		} catch (Exception e) {
			// Names not matched above fall back to a provider lookup; of the provider's digests
			// only SHA-384 and SHA-512 are longer than 32 bytes, and they take 128-byte blocks.
			try {
				innerDigest = MessageDigest.getInstance(algorithm,
						LordaraProvider.NAME);
				outerDigest = MessageDigest.getInstance(algorithm,
						LordaraProvider.NAME);
				blockSize = outerDigest.getDigestLength() > 32 ? 128 : 64;
				ipad = new byte[blockSize];
				opad = new byte[blockSize];
			} catch (Exception e2) {
				throw new RuntimeException(this.algorithm + " is not installed");
			}
		}

		// The inner hash is written into this reusable buffer, which is sized to the digest
		// output, for example 32 bytes for SHA-256.
		digest = new byte[outerDigest.getDigestLength()];
	}

	/**
	 * The MAC is the outer digest's output, so its length is the digest length, for example 20
	 * bytes for SHA1.
	 */
	protected int _engineGetMacLength() {
		return outerDigest.getDigestLength();
	}

	protected void _engineInit(Key key, AlgorithmParameterSpec spec)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The reset runs first so that both pads are all zero before the new key is copied in. Pad
		// bytes past a short key therefore stay zero, as HMAC requires.
		_engineReset();

		if (key == null)
			throw new InvalidKeyException("hmac key is null");

		// The AlgorithmParameterSpec argument is never read. Only the key's class is checked, and
		// its encoded bytes are used.
		if (!(key instanceof HMACKey) && !(key instanceof SecretKeySpec)) {
			throw new InvalidKeyException("not hmac key");
		}

		this.key = key.getEncoded();

		initPads(this.key);
		initialized = true;
	}

	/**
	 * Example with SHA-256 (64-byte block) and a 16-byte key: bytes 0 to 15 become key XOR 0x36
	 * and key XOR 0x5C, and bytes 16 to 63 become plain 0x36 and 0x5C. An empty key gives pads
	 * made only of these constants.
	 */
	private void initPads(byte[] k) {
		byte[] key = k;

		// keys longer than a block are hashed first
		if (key.length > blockSize) {
			innerDigest.reset();
			innerDigest.update(key);
			key = innerDigest.digest();
			innerDigest.reset();
		}

		// Because the length test is strictly greater than, a key exactly blockSize long is copied
		// as is. A hashed key, such as a 100-byte key reduced to 32 bytes under SHA-256, is copied
		// and then zero-filled like any short key.
		System.arraycopy(key, 0, ipad, 0, key.length);
		System.arraycopy(key, 0, opad, 0, key.length);

		for (int i = 0; i < blockSize; i++) {
			ipad[i] = (byte) (ipad[i] ^ 0x36);
			opad[i] = (byte) (opad[i] ^ 0x5C);
		}
		// Feeding the pads now leaves each digest already holding its pad, so message bytes can
		// follow straight away.
		innerDigest.update(ipad);
		outerDigest.update(opad);
	}

	/**
	 * Zeroing the pads and clearing `initialized` means updates throw IllegalStateException until
	 * `_engineInit` is called again with a key.
	 */
	protected void _engineReset() {
		for (int i = 0; i < ipad.length; i++) {
			ipad[i] = 0;
			opad[i] = 0;
		}
		initialized = false;

		innerDigest.reset();
		outerDigest.reset();
	}

	protected void _engineUpdate(byte input) {
		if (!initialized)
			throw new IllegalStateException("MAC not initialized.");
		innerDigest.update(input);
	}

	protected void _engineUpdate(byte[] input, int offset, int len) {
		if (!initialized)
			throw new IllegalStateException("MAC not initialized.");
		innerDigest.update(input, offset, len);
	}

	protected byte[] _engineDoFinal() {
		if (!initialized)
			throw new IllegalStateException("MAC not initialized.");
		try {
			// digest(buf, off, len) completes the inner hash H(ipad || message) into the buffer
			// and resets the inner digest. The outer digest then computes H(opad || inner hash)
			// and also resets.
			innerDigest.digest(digest, 0, digest.length);
			outerDigest.update(digest);
			byte[] result = outerDigest.digest();

			// Both digests are empty after the final step, so the stored pads are fed in again.
			// The next message then starts with the same key without another init.
			innerDigest.update(ipad);
			outerDigest.update(opad);

			return result;
		} catch (Exception e) {
			// Any failure in the final step is reported as a null result, not as an exception.
			return null;
		}
	}
}
