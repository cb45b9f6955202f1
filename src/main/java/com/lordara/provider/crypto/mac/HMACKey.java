/*
 * Holds raw HMAC key bytes. It clones the array on construction and reports algorithm "HMAC" with
 * format "RAW".
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

import java.util.Arrays;

public class HMACKey implements SecretKey, Zeroizable, javax.crypto.SecretKey {
	private byte[] keyBytes;
	private static final long serialVersionUID = -2574058363785514231L;

	public HMACKey(byte[] keyBytes) {
		this.keyBytes = keyBytes.clone();
	}

	/**
	 * Returns the internal array itself, so zeroize also wipes any array a caller got from here.
	 */
	public byte[] getEncoded() {
		return keyBytes;
	}

	public void zeroize() {
		Arrays.fill(keyBytes, (byte) 0);
	}

	public String getAlgorithm() {
		return "HMAC";
	}

	public String getFormat() {
		return "RAW";
	}
}
