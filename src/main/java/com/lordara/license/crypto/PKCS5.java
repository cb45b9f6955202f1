/*
 * PKCS#5-style block padding: pad appends between 1 and blockSize bytes, each holding the pad
 * count, and unpad reads that count from the final byte.
 */
package com.lordara.license.crypto;

public class PKCS5 {
	public int blockSize;

	public PKCS5(int blockSize) {
		this.blockSize = blockSize;
	}

	public int pad(byte src[], int offset, int len) {
		int pl = padLength(len);
		for (int i = 0; i < pl; i++) {
			// Writes after offset+len, so src needs pl spare bytes there.
			src[offset + len + i] = (byte) pl;
		}
		return pl;
	}

	public byte[] pad(byte src[]) {
		int len = src.length;
		byte res[] = new byte[len + padLength(len)];
		System.arraycopy(src, 0, res, 0, len);
		pad(res, 0, len);
		return res;
	}

	public int padLength(int len) {
		// For blockSize 8, len 13 gives 3 pad bytes, while len 16 gives a full block of 8.
		int rest = this.blockSize - len % this.blockSize;
		return rest != 0 ? rest : blockSize;
	}

	public int padLength(byte data[], int offset, int len) {
		return padLength(len);
	}

	public int unpad(byte src[], int offset, int len) {
		int pl = src[offset + len - 1];
		return len - pl;
	}

	public byte[] unpad(byte src[]) {
		int len = unpad(src, 0, src.length);
		byte result[] = new byte[len];
		System.arraycopy(src, 0, result, 0, len);
		return result;
	}
}
