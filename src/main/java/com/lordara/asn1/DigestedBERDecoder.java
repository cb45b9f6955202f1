/*
 * A BER decoder whose input is wrapped in a DigestedInputStream built over a BufferedInputStream.
 * The push, pop, start and stop calls pass straight to that stream.
 */
package com.lordara.asn1;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Digested BER Decoder
 *
 */
public class DigestedBERDecoder extends BERDecoder {

	private DigestedInputStream digestInput;

	public DigestedBERDecoder(byte[] data) {
		this(data, 0, data.length);
	}

	public DigestedBERDecoder(byte[] data, int offset, int length) {
		super(data, offset, length);

		ByteArrayInputStream bain = new ByteArrayInputStream(data, offset,
				length);
		digestInput = new DigestedInputStream(new BufferedInputStream(bain), 8);
		// Replaces the input field set by the superclass constructor, so later reads go through
		// the digesting wrapper.
		input = digestInput;
	}

	public DigestedBERDecoder(InputStream input) {
		super(input);
		digestInput = new DigestedInputStream(new BufferedInputStream(input), 8);
		this.input = digestInput;
	}

	public void pushMessageDigest(MessageDigest[] digests) {
		digestInput.pushMessageDigest(digests);
	}

	public MessageDigest[] popMessageDigest() {
		return digestInput.popMessageDigest();
	}

	public boolean digestStart() {
		return digestInput.digestStart();
	}

	public void digestStop() {
		digestInput.digestStop();
	}
}
