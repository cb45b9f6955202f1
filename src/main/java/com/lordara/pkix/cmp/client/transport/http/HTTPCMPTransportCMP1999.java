/*
 * Sends a PKIMessage over HTTP and decodes the reply. process encodes the request and posts it on
 * a new HttpURLConnection to the URI captured at construction. It then checks the status and
 * Content-Type, reads the whole body and parses it. Failures map to code 1001 for encoding, 2000
 * to 2002 for transport and 1002 for decoding.
 */
package com.lordara.pkix.cmp.client.transport.http;

import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.client.CMPContext;
import com.lordara.pkix.cmp.client.CMPException;
import com.lordara.pkix.cmp.client.transport.CMPTransport;
import com.lordara.pkix.cmp.client.util.URI;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPCMPTransportCMP1999 extends CMPTransport {
	/**
	 * Copied once from the context, so updateCtx replaces ctx but leaves this target unchanged.
	 */
	public URI uri;

	public HTTPCMPTransportCMP1999(CMPContext ctx) {
		super(ctx);
		this.uri = ctx.getURI();
	}

	/**
	 * There is nothing to release, since each process call opens its own connection and keeps no
	 * reference to it.
	 */
	@Override
	public void close() {
	}

	@Override
	public PKIMessage process(PKIMessage request)
		throws CMPException {

		byte encoded_msg[] = null;

		try {
			encoded_msg = request.getEncoded();
		} catch( Exception e ) {
			throw new CMPException( 1,
				(short) 1001,
				(short) 102,
				(short) 104,
				"fail to make PKIMessage be encoded form"
			);
		}

		byte encoded_rep[] = null;

		try {
			HttpURLConnection connection =
			(HttpURLConnection)new URL(this.uri.toExternalForm())
			                       .openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setAllowUserInteraction(false);

			connection.setRequestProperty(
							"Content-Length",
							Integer.toString(encoded_msg.length));
			connection.setRequestProperty(
							"Content-Type",
							"application/pkixcmp");

			OutputStream os = connection.getOutputStream();
			os.write(encoded_msg);
			os.flush();
			os.close();

			//응답 Validation - statecode, contenttype, content-length
			if( connection.getResponseCode() >= 300 ) {
				// Any status of 300 or above is rejected, so a redirect such as 302 fails just as
				// an error like 404 does.
				throw new CMPException( 2,
					(short) 2000,
					(short) 102,
					(short) 104,
					"response statecode is not 2XX, got ["
						+ connection.getResponseCode()
						+ "]"
				);
			}

			// The match is exact, so a header with parameters, e.g. application/pkixcmp;
			// charset=x, is rejected.
			if( !connection.getContentType()
					.equals("application/pkixcmp") ) {
				throw new CMPException( 2,
					(short) 2001,
					(short) 102,
					(short) 104,
					"response Content-Type is not application/pkixcmp " +
					 "got ["
					 + connection.getContentType()
					 + "]"
				);
			}

			int len = connection.getContentLength();
			InputStream is = connection.getInputStream();

			if( len == -1 ) {
				//Web Server에서 Content-Length를 설정하지 않았을 경우
				//HTTP커넥션이 끊어질때까지 읽는다.
				ByteArrayOutputStream bos =
							new ByteArrayOutputStream();

				int c;
				// Reads one byte per call until the end of the stream, so the reply size is
				// bounded only by memory.
				do {
					c = is.read();
					if( c == -1 )
						break;
					bos.write( c );
				} while( true );

				encoded_rep = bos.toByteArray();

			} else {
				ByteArrayOutputStream bos =
							new ByteArrayOutputStream();
				byte buf[] = new byte[4096];
				int remaining = len;
				// Reads exactly len bytes in chunks of at most 4096; len 10000 takes at least
				// three reads, e.g. 4096, 4096 and 1808.
				while( remaining > 0 ) {
					int n = is.read( buf, 0, Math.min( buf.length, remaining ) );
					// A stream that ends short of len bytes is a truncated reply, reported as
					// error 2002.
					if( n == -1 )
						throw new EOFException();
					bos.write( buf, 0, n );
					remaining -= n;
				}

				encoded_rep = bos.toByteArray();
			}

		} catch( Exception e ) {
			e.printStackTrace();
			throw new CMPException( 2,
				(short) 2002,
				(short) 102,
				(short) 104,
				"error on transport PKIMessage["
							+ e.toString()
							+ "]"
			);
		}

		// Kept outside the transport try, so a malformed body is reported as 1002 rather than
		// 2002.
		try {
			return new PKIMessage(encoded_rep);
		} catch( Exception e ) {
			throw new CMPException( 1,
				(short) 1002,
				(short) 102,
				(short) 104,
				"response message is not PKIMessage["
							+ e.toString()
							+ "]"
			);
		}
	}
}
