package net.melvivio.d3o.scan;

/**
 * Pads data to a whole number of cipher blocks and takes the padding off again.
 */
public interface PaddingScheme {

	/**
	 * pad returns a length that is a whole multiple of blocksize, and unpad removes what pad
	 * added.
	 */
	byte[] pad(byte[] buf, int blocksize);

	byte[] unpad(byte[] buf, int blocksize);
}
