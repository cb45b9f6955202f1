package net.melvivio.d3o.security;

/**
 * Pads data to whole cipher blocks and takes the padding off again.
 */
public interface Padding {

	byte[] pad(byte[] data, int blockSize);

	/**
	 * unpad takes the same blockSize that pad used.
	 */
	byte[] unpad(byte[] data, int blockSize);
}
