/*
 * Holds a 16, 24 or 32-byte LEA secret key in RAW format, copies the bytes on the way in and out,
 * serializes them as a length byte followed by the key, and can overwrite them in place.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.InvalidKeyException;

public class LeaKey implements
		SecretKey, Zeroizable, Externalizable, javax.crypto.SecretKey {

	private byte[] keyBytes;

	/**
	 * Externalizable needs this public constructor; keyBytes stays null until readExternal fills
	 * it.
	 */
	public LeaKey() {
	}

	public LeaKey(byte[] rawKey) throws InvalidKeyException {
		if ( (rawKey.length != 16) && (rawKey.length != 24) && (rawKey.length != 32)) {
			throw new InvalidKeyException("Invaild key size.('LeaKey ???\u7531\u044a????\u317b? 128,192,256 bit \uf9cd?\uf9de???\u2478???')");
		}
		keyBytes = new byte[rawKey.length];
		System.arraycopy(rawKey, 0, keyBytes, 0, rawKey.length);
	}

	public byte[] getEncoded() {
		byte[] returnedKeyBytes = new byte[keyBytes.length];
		System.arraycopy(keyBytes, 0, returnedKeyBytes, 0, keyBytes.length);
		return returnedKeyBytes;
	}

	public void writeExternal(ObjectOutput out)
			throws IOException {
		// The length is 16, 24 or 32, so it fits in one byte, which readExternal reads back with
		// read().
		out.write( (byte)keyBytes.length );
		out.write(keyBytes);
	}

	public void readExternal(ObjectInput in)
			throws IOException {
		int cnt = in.read();

		// read() returns -1 at end of stream, and that value also fails this check.
		if (cnt != 16 && cnt != 24 && cnt != 32)
			throw new IOException("InvalidKeyException : Invaild key size.('LEA ???\u7531\u044a????\u317b? 128,192,256 bit \uf9cd?\uf9de???\u2478???')");

		keyBytes = new byte[cnt];
		in.readFully(keyBytes, 0, cnt);
	}

	/**
	 * Zeroes the held array in place, so later getEncoded calls return zeros of the same length.
	 */
	public void zeroize() {
		for (int i = 0; i < keyBytes.length; i++) {
			keyBytes[i] = 0;
		}
	}


	public String getAlgorithm() {
		return "LEA";
	}

	public String getFormat() {
		return "RAW";
	}

}
