/*
 * Posts an encoded CMP request to one fixed URL over HTTP and decodes the reply body into a
 * PKIMessage. Each call to request clears pkiMessage and statusCode, then fills them for
 * getPKIMessage and getStatusCode to read afterwards. A return of 0 means a message was parsed,
 * and 1 means a non-200 status or a different content type. Every request opens its own
 * connection, close does nothing, and clone copies only the URL.
 */
package com.lordara.net;

import com.lordara.asn1.ASN1Exception;
import com.lordara.pkix.cmp.PKIMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpCmpTransport implements com.lordara.net.CMPTransport {

	public URL url;
	public PKIMessage pkiMessage;
	public int statusCode;

	public HttpCmpTransport(URL url) {
		this.url = url;
	}

	@Override
	public Object clone() {
		return new HttpCmpTransport(this.url);
	}

	@Override
	public void close() {
		// none
	}

	@Override
	public String getMessage() {
		return null;
	}

	@Override
	public PKIMessage getPKIMessage() {
		return pkiMessage;
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public int request(PKIMessage pkiReq) throws IOException {
		int ret = 0;
		// Cleared first so a failing call never leaves the previous response readable through the
		// getters.
		pkiMessage = null;
		statusCode = 0;

		DataOutputStream dos = null;
		InputStream dis = null;
		try {
			HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			httpConn.setUseCaches(false);
			httpConn.setAllowUserInteraction(false);
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("Content-type", "application/pkixcmp");
			httpConn.setRequestProperty("Connection", "Keep-Alive");

			dos = new DataOutputStream( httpConn.getOutputStream() );

			dos.write(pkiReq.getEncoded());
			dos.flush();

			// The body stream is requested before the status, so with the JDK implementation a
			// status of 400 or above surfaces as an IOException here and the branch below sees
			// only other non-200 codes.
			dis = httpConn.getInputStream();
			System.err.println("Available : " + dis.available());
			statusCode = httpConn.getResponseCode();
			String responseMIME = httpConn.getHeaderField("Content-type");
			if (statusCode != 200) {
				System.err.println("Status : " + statusCode);
				ret = 1;
			} else if (responseMIME.equals("application/pkixcmp")) {
				// A missing Content-Length means the body is read until end of stream.
				boolean untilEof = httpConn.getHeaderField("Content-Length") == null;
				// The header is absent in the until-end-of-stream case, so this yields 0 and
				// untilEof drives the loop instead; for example, a Content-Length of 20000 is read
				// as 8192, 8192 and 3616 bytes before the count reaches 0.
				int contentLen = httpConn.getHeaderFieldInt("Content-Length", 0);
				if (contentLen < 0)
					throw new IOException("Invalid Content-Length : " + contentLen);
				// Initial capacity is capped at one chunk so a large declared length does not
				// preallocate; the buffer grows as data arrives.
				ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(contentLen, 8192));
				byte[] chunk = new byte[8192];
				while (untilEof || contentLen > 0) {
					// With a known length the request never exceeds the bytes still owed, so
					// nothing past the declared body is consumed.
					int readLen = dis.read(chunk, 0, untilEof ? chunk.length : Math.min(chunk.length, contentLen));
					if (readLen < 0 && untilEof)
						break;
					if (readLen < 0)
						throw new IOException("Can't read complete response");
					bos.write(chunk, 0, readLen);
					contentLen -= readLen;
				}
				byte[] encoded = bos.toByteArray();
				// The raw reply bytes are also written, before decoding, to a file in the working
				// directory named after the current time in milliseconds.
				FileOutputStream fos = new FileOutputStream("" + System.currentTimeMillis());
				fos.write(encoded);
				fos.close();
				// A decoding failure raises ASN1Exception, which the handler below turns into an
				// IOException.
				pkiMessage = new PKIMessage(encoded);
			} else {
				System.err.println("MIME : " + responseMIME);
				ret = 1;
			}
		} catch (IOException ioe) {
			throw ioe;
		} catch (ASN1Exception ae) {
			throw new IOException("Failed to encode/decode PKIMessage from server");
		} finally {
			if (dis != null) try { dis.close(); } catch (Exception ie) {}
			if (dos != null) try { dos.close(); } catch (Exception ie) {}
		}

		return ret;
	}

}
