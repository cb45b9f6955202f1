/*
 * Reads exactly Content-Length bytes from a URL response and decodes them as a PKIMessage; an
 * ASN.1 decoding error is printed and then rethrown as an IOException.
 */
package com.lordara.net.application;

import com.lordara.asn1.ASN1Exception;
import com.lordara.pkix.cmp.PKIMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class pkixcmp extends FullReadContentHandler {

	public Object getContent(URLConnection uc) throws IOException {
		System.err.println("CONTENT HANDLER WERE CALLED");
		int len = uc.getContentLength();
		System.err.println("Content-Length : " + len);
		InputStream is = uc.getInputStream();
		byte[] cmpMessage = readContent(is, len);
		try {
			return new PKIMessage(cmpMessage);
		} catch (ASN1Exception ae) {
			ae.printStackTrace();
			throw new IOException("Failed to decode CMP data : " + ae.getMessage());
		}
	}

	/**
	 * Rejects an unknown length of -1 and reads until the declared count is met, failing if the
	 * stream ends early.
	 */
	private static byte[] readContent(InputStream is, int len) throws IOException {
		if (len < 0)
			throw new IOException("Invalid Content-Length : " + len);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(len, 8192));
		byte[] chunk = new byte[8192];
		int remaining = len;
		while (remaining > 0) {
			int read = is.read(chunk, 0, Math.min(chunk.length, remaining));
			if (read < 0)
				throw new IOException("Can't read complete content");
			bos.write(chunk, 0, read);
			remaining -= read;
		}
		return bos.toByteArray();
	}

}
