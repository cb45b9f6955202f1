/*
 * Holds a single eight-byte DES key as raw bytes. It can be serialized through Externalizable as a
 * length byte followed by the key, and wiped in place.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class DESKey implements SecretKey,
		Zeroizable, Externalizable, javax.crypto.SecretKey {

	static final long serialVersionUID = (long) 1;

	private byte[] key;

	/**
	 * The public no-argument constructor lets Externalizable deserialization create the object
	 * before readExternal fills key.
	 */
	public DESKey() {
	}

	public DESKey(byte[] key) {
		// Only the first eight bytes are copied: a longer array is truncated, and a shorter one
		// makes arraycopy throw.
		this.key = new byte[8];
		System.arraycopy(key, 0, this.key, 0, 8);
	}

	@Override
	public byte[] getEncoded() {
		// Returns a fresh copy, so callers cannot change the stored key through it.
		byte[] encoded = new byte[8];
		System.arraycopy(key, 0, encoded, 0, 8);
		return encoded;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.write((byte) key.length);
		out.write(key);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// The key length comes from the single byte written by writeExternal, so a length up to
		// 255 reads back as written.
		int len = in.read();
		key = new byte[len];
		in.readFully(key, 0, len);
	}

	@Override
	public void zeroize() {
		// Clears the stored array in place; copies already returned by getEncoded are untouched.
		for (int i = 0; i < key.length; i++)
			key[i] = (byte) 0;
	}

	@Override
	public String getAlgorithm() {
		return "DES";
	}

	@Override
	public String getFormat() {
		return "RAW";
	}

}
