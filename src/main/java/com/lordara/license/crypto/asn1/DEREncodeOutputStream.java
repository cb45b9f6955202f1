/*
 * Each array written keeps its byte order, but arrays come out in reverse order of writing. Every
 * array is stored reversed and toByteArray reverses the whole buffer, so writing {1,2} then {3}
 * yields {3,1,2}.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayOutputStream;

public class DEREncodeOutputStream extends ByteArrayOutputStream {
	public DEREncodeOutputStream(int size) {
		super(size);
	}

	/**
	 * Reverses in place and returns the same array; arrays of length 0 or 1 are unchanged.
	 */
	public static byte[] reverse(byte[] value) {
		int j = (value.length - 1), i = 0;
		while (true) {
			if (i >= j)
				break;
			byte t = value[i];
			value[i++] = value[j];
			value[j--] = t;
		}
		return value;
	}

	@Override
	public synchronized byte[] toByteArray() {
		return reverse(super.toByteArray());
	}

	@Override
	public void write(int b) {
		super.write(b);
	}

	@Override
	public void write(byte[] ba) {
		// Cloned so that the caller's array is not reversed.
		ba = (byte[]) ba.clone();
		super.write(reverse(ba), 0, ba.length);
	}

	@Override
	public void write(byte[] ba, int offset, int len) {
		byte[] _ba = new byte[len];
		for (int i = 0; i < len; i++) {
			_ba[i + 0] = ba[offset + i];
		}
		super.write(reverse(_ba), 0, len);
	}
}
