package com.lordara.pki.pkcs12;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF;

import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * This class derives a key from password, salt, and the number of iterations
 * for the password-based cryptographic algorithms.
 */
public class PBKDFForPKCS12 extends PBKDF
{
	/**
	 * id for the key.
 	*/
	public static final byte KEY_MATERIAL = 0x01;

	/**
	 * id for the IV value.
 	*/
	public static final byte INITIAL_VECTOR = 0x02;

	/**
	 * id for the MAC key.
 	*/
	public static final byte MAC_KEY_MATERIAL = 0x03;

	/**
	 * Ceiling division for positive operands, for example divideCeil(65, 64) = 2 and
	 * divideCeil(64, 64) = 1.
	 */
	public final int divideCeil(int dividend, int divisor)
	{
		int ret = dividend / divisor;

		if ((dividend %divisor) != 0) ret++;
		
		return ret;
	}

	/* only for diversifier using byte type */
	public void genI(byte[] src, byte[] dest, int from, int to)
	{
 		// Writes to bytes into dest starting at from, repeating src cyclically. A 3-byte src
 		// filling 8 bytes gives s0 s1 s2 s0 s1 s2 s0 s1. An empty src is only usable when to is 0.
 		for (int i=0, j=from; j<(to + from); j++, i++)
		{
			dest[j] = src[i];

			if (i+1 >= src.length)
				i = -1;
		}
	}
	/**
	 * Not supported without parameters; always returns null.
	 */
	public byte[] process()
	{
		return null;
	}

	/**
	 * Processes the password by the iteration count and the salt.
	 * @param passwordKey  PBEKey password base key
	 * @param pbeParamSpec  the PBEKey parameter spec
	 * @param digest              the initiated message digest
	 * @param keyLen              length of the derived key
	 * @param id                  diversifier (key, IV or MAC key material)
	 * @return   a derived key.
	 */
	public byte[] process(PBEKey passwordKey, 
		PBEParameterSpec pbeParamSpec, MessageDigest digest, 
		int keyLen, byte id) throws InvalidParameterException
	{
		this.setSalt(pbeParamSpec.getSalt());
		this.setIterationCount(pbeParamSpec.getIterationCount());
		this.setDerivedKeyLength(keyLen);
		this.setPassword(passwordKey);

		byte ALGORITHM_DIGEST_LENGTH;

		/**
		 * u = output length
		 * v = message block size
		 */
		if (digest.getAlgorithm().equals("SHA1"))
		{
			ALGORITHM_DIGEST_LENGTH = 20;
		}
		else if (digest.getAlgorithm().equals("MD5") ||
		         digest.getAlgorithm().equals("MD2"))
		{
			ALGORITHM_DIGEST_LENGTH = 16;
		}
		else
		{
			// Any other digest is treated as 20 bytes long. This u value only sets the block count
			// c; the copies below use the real digest length.
			ALGORITHM_DIGEST_LENGTH = 20;
		}


		// v is fixed at 64 bytes, whatever the digest.
		int unitSizeFor_v = 64;
		int unitValue_u = ALGORITHM_DIGEST_LENGTH;	

		// Step 1.

		int saltLen = salt.length;
		int passwordLen = password.length;

		// Salt and password are each padded to whole v-byte blocks. A 20-byte salt takes 64 bytes,
		// a 70-byte password takes 128, and an empty one takes 0.
		int modSaltLen = divideCeil(saltLen, unitSizeFor_v) * unitSizeFor_v;
		int modPasswordLen = divideCeil(passwordLen, unitSizeFor_v) * unitSizeFor_v;

		byte[] IBuffer = new byte[unitSizeFor_v + modSaltLen + modPasswordLen];

		// The first v bytes repeat the id, which keeps key, IV and MAC derivations from the same
		// password apart.
		for (int i=0; i<unitSizeFor_v; i++) IBuffer[i] =id;

		// Step 2.
		genI(salt, IBuffer, unitSizeFor_v, modSaltLen);

		// Step 3.
		genI(password, IBuffer, unitSizeFor_v+modSaltLen, modPasswordLen);

		// Step 4.	
		int c = divideCeil(dkLen, unitValue_u);

		// Step 5.		
		int Slength = divideCeil(saltLen, unitSizeFor_v);
		int Plength = divideCeil(passwordLen, unitSizeFor_v);

		int Ilength = Slength + Plength;

		byte[] Ai = null;
		byte[] Bi = new byte[unitSizeFor_v];
		byte[] IJ = new byte[unitSizeFor_v];
		
		BigInteger Bival, Ijval;

		BigInteger ONE = new BigInteger("1");
		
		byte[] derivedKey = new byte[dkLen];

		int count = 0;

		for (int i=0; i< c ; i++)
		{
			// Step 7
			Ai = digest.digest(IBuffer);
			// An iteration count of 1 or less hashes only once.
			for (int j=1; j < iterationCount ; j++)
			{
				Ai = digest.digest(Ai);
			}			

			// The last block is cut short so that derivedKey receives exactly dkLen bytes.
			if (Ai.length > dkLen - count)
			{
				System.arraycopy(Ai, 0, derivedKey, count, dkLen - count);
				
				count += dkLen - count;
			}
			else
			{
				System.arraycopy(Ai, 0, derivedKey, count, Ai.length);

				count += Ai.length;
			}

			if ( (dkLen - count) == 0)
			{
				break;					// all generated.
			}

			// Step 8
			genI(Ai, Bi, 0, unitSizeFor_v);

			// Step 9
			Bival = new BigInteger(1, Bi);

			// B + 1 is added to every v-byte block of I, working modulo 2^(8v).
			Bival = Bival.add(ONE);

			// Step 10
			for (int j=0; j<Ilength; j++)
			{
				System.arraycopy(IBuffer, unitSizeFor_v + unitSizeFor_v*j, IJ, 0, unitSizeFor_v);

				Ijval = new BigInteger(1, IJ);
				Ijval = Ijval.add(Bival);

				byte[] Ijval_bytes = Ijval.toByteArray();

				// The BigInteger bytes can be one longer than v because of a carry or sign byte;
				// dropping the first byte reduces the sum modulo 2^(8v). Shorter output is
				// right-aligned and zero-filled.
				if (Ijval_bytes.length > unitSizeFor_v)
					System.arraycopy(Ijval_bytes, 1, IBuffer, unitSizeFor_v+unitSizeFor_v*j, unitSizeFor_v);
				else if (Ijval_bytes.length < unitSizeFor_v)
				{	
					/**
					 * To avoid leading zero's removing, I needed to copy 
					 * bytes values to buffer value in order.
					 */
					System.arraycopy(Ijval_bytes, 0, IBuffer, unitSizeFor_v+unitSizeFor_v*j+unitSizeFor_v-Ijval_bytes.length , Ijval_bytes.length);
					for (int k=0; k<unitSizeFor_v-Ijval_bytes.length; k++)
						IBuffer[unitSizeFor_v+unitSizeFor_v*j+k] = 0x00;
				}
				else System.arraycopy(Ijval_bytes, 0, IBuffer, unitSizeFor_v+unitSizeFor_v*j, unitSizeFor_v);
			}
		}

		// The working buffers and the password are cleared before returning. password is left null
		// until it is set again.
		Arrays.fill(IJ, (byte)0);
		Arrays.fill(IBuffer, (byte)0);
		Arrays.fill(password, (byte)0);
		password = null;

		return derivedKey;
	}

	/**
	 * Processes the password by the iteration count and the salt.
	 * The javax.crypto parameter spec is converted to
	 * com.lordara.cryptox.spec.PBEParameterSpec.
	 * @param passwordKey  PBEKey password base key
	 * @param pbeParamSpec  the PBEKey parameter spec
	 * @param digest              the initiated message digest
	 * @return   a derived key.
	 */
	public byte[] process(PBEKey passwordKey, 
		javax.crypto.spec.PBEParameterSpec pbeParamSpec, 
		MessageDigest digest, int keyLen, byte id) throws InvalidParameterException
	{
		// Converts the javax.crypto spec and delegates. The cast fails if the conversion yields a
		// different type.
		return process(passwordKey, (com.lordara.cryptox.spec.PBEParameterSpec)
			AutoJCE.toJCEX(pbeParamSpec), digest, keyLen, id);
	}
}
