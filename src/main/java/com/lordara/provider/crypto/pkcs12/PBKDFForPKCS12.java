/*
 * Derives key, IV or MAC-key bytes from a password and salt in the PKCS #12 manner: a 64-byte
 * block of the purpose byte fByte is followed by the salt and password, each repeated to a
 * multiple of 64 bytes, forming I. Each round hashes I, rehashes it iterationCount-1 times and
 * appends the output to D, then adds a block built from that output plus one into every 64-byte
 * chunk of I. The overload taking a JCE spec converts it and delegates.
 */
package com.lordara.provider.crypto.pkcs12;

import com.lordara.provider.AutoJCE;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF;

import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.spec.PBEParameterSpec;

public class PBKDFForPKCS12 extends PBKDF {

	public static final byte KEY_MATERIAL = 1;
	public static final byte INITIAL_VECTOR = 2;
	public static final byte MAC_KEY_MATERIAL = 3;

	public PBKDFForPKCS12() {
	}

	/**
	 * Writes m bytes into tb from bOff by cycling through a, so an 8-byte salt fills 64 bytes as
	 * eight copies; an empty a is reached only with m = 0.
	 */
	public void genI(byte[] a, byte[] tb, int bOff, int m) {
		int jj = 0;
		for (int i = bOff; i < m + bOff; i++) {
			tb[i] = a[jj++];
			if (jj >= a.length) {
				jj = 0;
			}
		}
	}

	public byte[] process(PBEKey pwd, PBEParameterSpec p, MessageDigest hash,
			int dLen, byte fByte) throws InvalidParameterException {
		return process(pwd, (com.lordara.cryptox.spec.PBEParameterSpec) AutoJCE.toJCEX(p), hash, dLen, fByte);
	}

	public byte[] process(PBEKey pwd, com.lordara.cryptox.spec.PBEParameterSpec p, MessageDigest hash,
			int dLen, byte fByte)
			throws InvalidParameterException {
		byte[] D;

		int cnt = p.getIterationCount();

		setSalt(p.getSalt());
		setIterationCount(cnt);
		setDerivedKeyLength(dLen);
		setPassword(pwd);

		int v = 64;
		int u;

		int sLen = salt.length;
		int pLen = password.length;

		int computedSLen;
		// u only sets the round count c; dkLen 24 with u 20 gives c = 2.
		if (hash.getAlgorithm().equals("SHA1")) {
			u = 20;
		} else if (hash.getAlgorithm().equals("MD5")
				|| hash.getAlgorithm().equals("MD2")) {
			u = 16;
		} else {
			u = 20;
		}

		// Rounds up to a multiple of 64: sLen 8 gives 64, and sLen 0 gives 0, which leaves the
		// salt out of I.
		int size = sLen / v;
		if (sLen % v != 0)
			size++;

		computedSLen = v * size;

		int computedPLen;
		size = pLen / v;
		if (pLen % v != 0)
			size++;

		computedPLen = v * size;

		byte[] bigI = new byte[v + computedSLen + computedPLen];

		int i = 0;

		for (i = 0; i < v; i++)
			bigI[i] = fByte;

		i = v;

		genI(salt, bigI, i, computedSLen);
		i += computedSLen;
		genI(password, bigI, i, computedPLen);

		int c = dkLen / u;
		if (dkLen % u != 0) {
			c++;
		}

		int h = c;
		int k = v;
		i = sLen / k;
		int j = sLen % k;

		if (j != 0)
			i++;

		// w is the number of 64-byte chunks after the purpose block; an 8-byte salt and a 10-byte
		// password give w = 2.
		int w = i;
		i = pLen / k;
		j = pLen % k;
		if (j != 0)
			i++;

		w += i;
		byte[] tb = new byte[v];
		byte[] D_prime = new byte[v];
		BigInteger b = null;

		BigInteger one = new BigInteger("1");
		D = new byte[dkLen];

		int baseDlen = 0;

		for (int d = 0; d < h; d++) {
			byte[] A = hash.digest(bigI);

			for (i = 1; i < iterationCount; i++) {
				A = hash.digest(A);
			}

			// The last round copies only the bytes D still lacks.
			if (A.length > dkLen - baseDlen) {
				System.arraycopy(A, 0, D, baseDlen, dkLen - baseDlen);
				baseDlen += dkLen - baseDlen;
			} else {
				System.arraycopy(A, 0, D, baseDlen, A.length);
				baseDlen += A.length;
			}

			if (dkLen - baseDlen == 0)
				break;

			genI(A, D_prime, 0, v);

			b = new BigInteger(1, D_prime);
			b = b.add(one);

			for (k = 0; k < w; k++) {
				System.arraycopy(bigI, v + v * k, tb, 0, v);
				BigInteger newI = new BigInteger(1, tb);

				newI = newI.add(b);

				byte[] newIb = newI.toByteArray();

				// A carry or sign byte makes the array one byte longer; skipping its first byte
				// keeps the sum modulo 2^512.
				if (newIb.length > v) {
					System.arraycopy(newIb, 1, bigI, v + v * k, v);
				} else if (newIb.length < v) {
					// A short result is right-aligned and its leading bytes are zeroed, so stale
					// bytes from chunk k cannot remain.
					System.arraycopy(newIb, 0, bigI, v + v * k + v - newIb.length,
							newIb.length);

					for (j = 0; j < v - newIb.length; j++) {
						bigI[v * k + v + j] = 0;
					}
				} else {
					System.arraycopy(newIb, 0, bigI, v + v * k, v);
				}
			}
		}

		// Wipes the intermediate buffers and the password bytes before returning.
		Arrays.fill(tb, (byte) 0);
		Arrays.fill(bigI, (byte) 0);
		Arrays.fill(password, (byte) 0);

		return D;
	}

	@Override
	public byte[] process() {
		return null;
	}
}
