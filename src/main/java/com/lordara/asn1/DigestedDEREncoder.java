/*
 * Adds optional digesting to the DER encoder. Between digestStart and digestStop, each octet sent
 * to the tree is first passed to every MessageDigest on the stack and copied to a temporary file,
 * and then the parent stores it. Outside that window the octets go only to the tree.
 */
package com.lordara.asn1;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Stack;

/**
 * Digested DER Encoder extends DEREncoder
 *
 */
public class DigestedDEREncoder extends DEREncoder {

	private FileOutputStream fileOutput;
	private Stack digestStack = new Stack();
	private boolean digesting = false;

	public DigestedDEREncoder() {
		super();
	}

	protected void putOctet(int octet) throws ASN1Exception {
		if (digesting) {
			try {
				if (fileOutput != null)
					fileOutput.write(octet);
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
		super.putOctet(octet);
	}

	protected void putOctets(byte[] octets, int start, int length)
			throws ASN1Exception {
		if (digesting) {
			try {
				if (fileOutput != null)
					fileOutput.write(octets, start, length);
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
		super.putOctets(octets, start, length);
	}

	public void pushMessageDigest(MessageDigest[] mdlist) {
		digestStack.push(mdlist);
	}

	public MessageDigest[] popMessageDigest() {
		return (MessageDigest[]) digestStack.pop();
	}

	/**
	 * If the temp file cannot be created, digesting still starts with no file copy, and the method
	 * returns true either way.
	 */
	public boolean digestStart() {
		try {
			fileOutput = new FileOutputStream(Files.createTempFile("output", null).toFile());
		} catch (Exception e) {
			fileOutput = null;
		}
		digesting = true;
		return true;
	}

	/**
	 * Close errors are swallowed, including when no file was opened, and digesting is switched off
	 * in every case.
	 */
	public void digestStop() {
		try {
			fileOutput.close();
		} catch (Exception e) {
		}
		digesting = false;
	}
}
