/*
 * Writes BER through the parent encoder and also feeds each output octet to every MessageDigest in
 * every array on a stack. Because arrays already pushed keep receiving octets, an outer digest
 * also covers the content of inner pushes.
 */
package com.lordara.asn1;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Stack;

/**
 * Digested BER Encoder extends BEREncoder
 *
 *
 */
public class DigestedBEREncoder extends BEREncoder {

	private Stack digestStack = new Stack();

	public DigestedBEREncoder(OutputStream output) {
		super(output);
	}

	/**
	 * The octet is written first and then given to the digests in push order. Any digest failure
	 * prints its stack trace and is rethrown as an ASN1Exception.
	 */
	protected void putOctet(int octet) throws ASN1Exception {
		super.putOctet(octet);
		try {
			for (int i = 0; i < digestStack.size(); i++) {
				MessageDigest[] mdlist = (MessageDigest[]) digestStack
						.elementAt(i);
				for (int j = 0; j < mdlist.length; j++) {
					mdlist[j].update((byte) octet);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new ASN1Exception(e.toString());
		}
	}

	protected void putOctets(byte[] octets, int start, int length)
			throws ASN1Exception {
		super.putOctets(octets, start, length);
		try {
			for (int i = 0; i < digestStack.size(); i++) {
				MessageDigest[] mdlist = (MessageDigest[]) digestStack
						.elementAt(i);
				for (int j = 0; j < mdlist.length; j++) {
					mdlist[j].update(octets, start, length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new ASN1Exception(e.toString());
		}
	}

	public void pushMessageDigest(MessageDigest[] mdlist) {
		digestStack.push(mdlist);
	}

	public MessageDigest[] popMessageDigest() {
		return (MessageDigest[]) digestStack.pop();
	}

}
