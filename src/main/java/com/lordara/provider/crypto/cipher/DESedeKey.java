/*
 * Holds a Triple DES key as three DESKey parts and presents them as one 24-byte raw key. It can be
 * built from 24 contiguous bytes or from three separate arrays. It is serialized as three DESKey
 * objects and wiped by zeroizing each part.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class DESedeKey implements SecretKey,
		Zeroizable, Externalizable, javax.crypto.SecretKey {

	private DESKey key1;
	private DESKey key2;
	private DESKey key3;

	/**
	 * The no-argument constructor is used by Externalizable before readExternal sets the three
	 * parts.
	 */
	public DESedeKey() {
	}

	public DESedeKey(byte[] key) {
		// One scratch array is reused for all three parts; because DESKey copies the bytes, each
		// part keeps its own eight.
		byte[] keyBytes = new byte[8];
		System.arraycopy(key, 0, keyBytes, 0, 8);
		key1 = new DESKey(keyBytes);
		// Bytes 8..15 form the second key and 16..23 the third; an array shorter than 24 bytes
		// makes arraycopy throw.
		System.arraycopy(key, 8, keyBytes, 0, 8);
		key2 = new DESKey(keyBytes);
		System.arraycopy(key, 16, keyBytes, 0, 8);
		key3 = new DESKey(keyBytes);
	}

	public DESedeKey(byte[] key1, byte[] key2, byte[] key3) {
		this.key1 = new DESKey(key1);
		this.key2 = new DESKey(key2);
		this.key3 = new DESKey(key3);
	}

	public DESKey getKey1() {
		return key1;
	}

	public DESKey getKey2() {
		return key2;
	}

	public DESKey getKey3() {
		return key3;
	}

	@Override
	public byte[] getEncoded() {
		// Concatenates the parts in order: key1 at offset 0, key2 at 8 and key3 at 16, matching
		// the 24-byte constructor.
		byte[] buffer = new byte[24];
		byte[] kbuf = key1.getEncoded();
		System.arraycopy(kbuf, 0, buffer, 0, 8);
		kbuf = key2.getEncoded();
		System.arraycopy(kbuf, 0, buffer, 8, 8);
		kbuf = key3.getEncoded();
		System.arraycopy(kbuf, 0, buffer, 16, 8);
		return buffer;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Each part is written as its own object, so each uses DESKey's length-prefixed form.
		out.writeObject(key1);
		out.writeObject(key2);
		out.writeObject(key3);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		try {
			key1 = (DESKey) in.readObject();
			key2 = (DESKey) in.readObject();
			key3 = (DESKey) in.readObject();
		} catch (Exception e) {
			// Any failure, including a wrong class in the stream, is reported as IOException.
			throw new IOException(":" + e.toString());
		}
	}

	@Override
	public void zeroize() {
		// Zeroizes the stored parts, and the getters return these same DESKey objects.
		key1.zeroize();
		key2.zeroize();
		key3.zeroize();
	}

	@Override
	public String getAlgorithm() {
		return "DESede";
	}

	@Override
	public String getFormat() {
		return "RAW";
	}
}
