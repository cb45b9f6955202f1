/*
 * Expands input into drbg.seedLength bytes by hashing, with the HashDRBG's digest, a one-byte
 * block number, the seed length in bits and the input, truncating the last block; seedLength and
 * digest must be set first.
 */
package com.lordara.provider.crypto.random;

import java.nio.ByteBuffer;

/**
 * The implementation of the Derivation function defined in 800-90
 * @see HashDRBG
 *
 */
class Derivation {
	
	private transient int counter;
	final HashDRBG drbg;
	
	Derivation(HashDRBG drbg) {
		
		this.drbg = drbg;
		
		reset();
	}
	
	public void reset() {
		counter = 0;
	}
	
	public ByteBuffer deriveBytes(ByteBuffer input) {
		ByteBuffer ret = null;
		
		final int seedLength		 = drbg.seedLength;
		final int digestLength	= drbg.digest.getDigestLength();
		
		ret = ByteBuffer.allocate(seedLength);
		input.rewind();
		
		final ByteBuffer buff = ByteBuffer.allocate(input.remaining() + 5);
		
		// Hash(counter || seedlen in bits || input) until seedLength bytes are filled
		for(int i = 1; ret.hasRemaining(); i++) {
			input.rewind();
			// With seedLength 55 and a 32-byte digest, block 1 copies 32 bytes and block 2 copies
			// 23.
			final int copy_len = Math.min(ret.remaining(), digestLength);
			
			buff.put((byte) (i & 0xff));
			// Seed length in bits as a four-byte int, e.g. 55 bytes gives 440.
			buff.putInt(seedLength << 3);
			buff.put(input);
			
			final byte[] k = drbg.digest.digest(buff.array());
			
			ret.put(k, 0, copy_len);
			
			buff.rewind();
		}
		
		ret.rewind();
		return ret;
	}
}
