/*
 * Sends DER-encoded OCSP requests as HTTP/1.0 POSTs over plain sockets and builds OCSPResponse
 * objects from the replies. query runs a request on the caller's thread; queryAsync starts
 * RequestWorker threads, and once four async workers are busy it queues requests in a linked list
 * that running workers drain before returning to the idle pool. Each pooled worker keeps its own
 * HttpConnection, and a failure after a request was written becomes a ConnectionClosedException
 * that leads to one reconnect and resend.
 */
package com.lordara.core.ocsp.net;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.pki.util.Base64Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * HttpOCSPClient is a &quot;light-weight&quot; client which sends
 * OCSP requests to a server using the HTTP/1.0 protocol.
 */
public class HttpOCSPClient
{
	/**
	 * Caps synchronous workers only; acquireWorker compares activeSyncCount with it.
	 */
	public int maxConnections = 10;
	public Stack idleWorkers = new Stack();
	public URL url;
	public String authorization;
	/**
	 * Socket read timeout in milliseconds, applied at connect time; 0 sets none.
	 */
	public int timeout = 0;

	public final class HttpConnection {
		public Socket socket = null;
		public String host;
		public int port;
		public boolean connected;
	
		public BufferedOutputStream out;
		public BufferedInputStream in;
		public byte[] lineBuffer;
		public String path;
		public String hostHeader;
		public boolean keepAlive;
	
		public HttpConnection(URL url) throws IOException {
			host = url.getHost();
			port = url.getPort();
			// getPort returns -1 when the URL names no port, so 80 is used; an empty file part
			// becomes path /, and the Host header drops the port only when it is 80, e.g. port
			// 8080 gives host:8080.
			if (port <= 0) port = 80;
			String temp = url.getFile();
			path = temp;
			if (temp == null || "".equals(temp)) path = "/";
			hostHeader = (port == 80 ? host : host +":"+port);
			connect();
		}
	
		public final void connect() throws IOException {
			// True only from connect until postBytes flushes a request; readLine and postBytes use
			// it to tell a dropped connection from other failures.
			connected = true;
			socket = new Socket(host, port);
			if (timeout > 0) {
				socket.setSoTimeout(timeout);
			}
			out = new BufferedOutputStream(socket.getOutputStream());
			in = new BufferedInputStream(socket.getInputStream());
		}
	
		public final ReportSender readResponse()
			throws IOException {
	
			String s = null;
			int size = -1;
	
			/*
				Read HTTP headers and return the length of the request.
				An exception is raised if the connection was aborted
			*/
			try {
				s = readLine();
				StringTokenizer tokens = new StringTokenizer(s);
				String version = tokens.nextToken();
				String code = tokens.nextToken();
				// With the delimiters changed to CR and LF, this takes the rest of the status
				// line, i.e. the reason phrase after the code.
				String text = tokens.nextToken("\n\r");
				// getKeepAlive as defined in this class returns false, so keepAlive stays false
				// here and in the header loop unless a subclass overrides it.
				keepAlive = HttpOCSPClient.this.getKeepAlive() 
						&& "HTTP/1.1".equals(version);
	
				if (!"200".equals(code))
				{
					if ("401".equals(code))
						throw new IOException(
							"Unauthorized. Please check you id and password");
					throw new IOException("Unexpected Response from Server:"
						+ " " + text);
				}
			} catch (IOException e) {
				throw e; 
			} catch(Exception e) {
				e.printStackTrace();
				throw new IOException("Server returned invalid Response.");
			}
	
			for (;;)
			{
				s = readLine();
				if (s == null) break;
				s = s.toLowerCase();
				
				if (s.startsWith("content-length:")) {
					// The line was lowercased above, so the 15-character prefix content-length:
					// matches any header case; e.g. Content-Length: 312 gives size 312, and size
					// stays -1 when the header is absent.
					size = Integer.parseInt(s.substring(15).trim());
				}
				
				if (s.startsWith("connection:")) {
					keepAlive = HttpOCSPClient.this.getKeepAlive() 
							 && s.indexOf("keep-alive") >= 0;
				}
				// A blank line ends the headers, leaving in positioned at the body, which is
				// handed on with the parsed size.
				if (s == null|| s.length()==0) break;
			}
	
			return new ReportSender(in, size);
		}
	
		public final String readLine() throws IOException {
			if (lineBuffer == null)
				lineBuffer = new byte[512];
	
			// Reads one byte at a time into a 512-byte buffer, dropping CR and stopping at LF, so
			// a status line ending in CR LF comes back without the terminator; 512 stored bytes
			// with no LF fail as an overlong header.
			int i = 0;
			int c;
	
			do {
				c = in.read();
	
				// End of stream after a request was written, when connected is false, becomes
				// ConnectionClosedException so postBytes can reconnect and retry.
				if (c < 0) {
					if (!connected)
						throw new ConnectionClosedException();
					throw new IOException("Server Downed?");
				}
	
				if (c == '\n') {
					return new String(lineBuffer, 0, i);
				}
				if (c != '\r') {	// skip CR chars
					lineBuffer[i] = (byte) c;
					i++;
				}
			} while (i < 512);
	
			throw new IOException("HTTP Header too long");
		}
	
		@Override
		public final void finalize() throws Throwable {
			try {
				socket.close();
			} catch (Exception ignore) { }
		}
	}

	public final class RequestWorker implements Runnable { // runs asynchronous requests
		public OCSPResponse response = null;
		public RequestNode currentRequest;
		public HttpConnection connection = null;
		private boolean retrying = false;
	
		private void closeConnection() {
			if (connection != null) {
				try {
					connection.socket.close();
				} catch (Exception ign) {
				}
				connection = null;
			}
		}
	
		/**
			Sends the encoded request to the server.
	
			@return The response from the server.
		*/
		public final OCSPResponse sendRequest(OCSPRequest request) 
				throws IOException {
			try {
				return postBytes(request.getEncoded());
			} catch (ASN1Exception e) {
				throw new IOException(e.getMessage());
			}
		}
	
		public final OCSPResponse postBytes(byte[] buf)
			throws IOException {
	
			InputStream ret = null;
			
			try {
				try {
					// A pooled worker keeps its connection after release, so this reuses it when
					// present; if that socket was closed after the previous reply, the write fails
					// with connected false and takes the reconnect path.
					if (connection == null) {
						connection = new HttpConnection(url);
					}
		
					HttpConnection conn = connection;
					try {
						conn.out.write(("POST "+conn.path+" HTTP/1.0\r\n").getBytes());
						conn.out.write(("Host: "+conn.hostHeader+"\r\n").getBytes());
						conn.out.write(("Connection: Keep-Alive\r\n").getBytes());
						conn.out.write(("Content-Type: application/ocsp-request\r\n").getBytes());
		
						if (authorization != null) {
							conn.out.write(("Authorization: Basic " + authorization + "\r\n").getBytes());
						}
		
						// Content-Length is written without its own CRLF; the four bytes that
						// follow end that header line and the header block.
						conn.out.write(("Content-Length: " 
								+ buf.length).getBytes());
						conn.out.write("\r\n\r\n".getBytes());
						conn.out.write(buf);
						conn.out.flush();
						conn.connected = false;
					} catch (IOException e) {
						if (!conn.connected) throw new ConnectionClosedException();
						throw e;
					}
		
					ret = connection.readResponse();
					response = new OCSPResponse(ret);
					
					// the connection is released if HTTP is not keep-alive
					if (!connection.keepAlive) {
						try {
							connection.socket.close();
						} catch (Exception ign) {
						}
					}
				} catch (IOException e) {
					// Only one retry is made: retrying blocks a second reconnect, and the retried
					// call stores its result in the response field, which the outer call returns.
					if (e instanceof ConnectionClosedException && !retrying) {
						if (connection == null) throw new IOException();
						connection.connect();
						
						retrying = true;
						try {
							postBytes(buf); // retry request.
						} finally {
							retrying = false;
						}
					} else {
						// Any other failure drops the connection so the next request opens a fresh
						// socket.
						closeConnection();
						throw e;
					}
				} catch (Exception e) { 
					closeConnection();
					throw new IOException(e.getMessage());
				}
			} finally {
				// the remaining response stream is not needed
				try {
					if (ret != null) ret.close();
				} catch (Exception ignore) {}
			}
	
			return response;
		}
	
		@Override
		public final void run() {
			// Processes the first request and then keeps polling the shared queue, so one thread
			// can serve many queued async requests before it stops.
			RequestNode r = currentRequest;
			while (r != null) {
				OCSPRequest request = r.request;
				AsyncCallback callback = r.callback;
	
				try {
					
					OCSPResponse result = sendRequest(request);
					if (callback != null)
						callback.handleResult(result, url, request);
				} catch (Exception x) {
					// An exception from handleResult is caught here too and reported through
					// handleError; anything thrown by handleError itself is ignored so the loop
					// continues.
					if (callback != null)
					{
						try {
							callback.handleError(x, url, request);
						} catch (Exception ignore) {
	
						}
					}
				}
	
				// Polling and releasing under the client lock, which queryAsync also holds, means
				// no request can be queued between an empty poll and the release that lowers
				// activeAsyncCount.
				synchronized (HttpOCSPClient.this) {
					r = currentRequest = pollRequest();
					if (r == null)
						releaseWorker(this, true);
				}
			}
	
		}
	}

	public final class RequestNode {
		public OCSPRequest request;
		public AsyncCallback callback;
		public RequestNode next;
	
		public RequestNode(OCSPRequest request, AsyncCallback callback) {
			this.request = request;
			this.callback = callback;
			next = null;
		}
	}

	public int activeSyncCount = 0;
	public int activeAsyncCount = 0;
	public RequestNode head;
	public RequestNode tail;

	public final synchronized RequestNode pollRequest() {
		RequestNode r = head;
		if (r == null) return null;
		// Removing the last node also clears tail, so the next enqueue starts a new list at head.
		if (r == tail) {
			tail = null;
		}
		head = r.next;
		return r;
	}

	public final synchronized RequestWorker acquireWorker(boolean async)
			throws IOException {
		try {
			RequestWorker retval =
				(RequestWorker) idleWorkers.pop();
			if (async)
				activeAsyncCount++;
			else
				activeSyncCount++;
			return retval;
		} catch ( EmptyStackException e ) {
			// Only reached when no idle worker exists; the check uses activeSyncCount for both
			// kinds of caller, so once maxConnections sync requests are running any new worker is
			// refused.
			if (activeSyncCount >= maxConnections) {
				throw new IOException("XML-RPC System overload");
			} else {
				if (async)
					activeAsyncCount++;
				else
					activeSyncCount++;
			}
			return new RequestWorker();
		}
	}

	public final synchronized void enqueue(OCSPRequest request, AsyncCallback callback) {
		RequestNode r = new RequestNode(request, callback);
		if (tail == null) {
			head = tail = r;
		} else {
			tail.next = r;
			tail = r;
		}
	}

	public final synchronized void releaseWorker(RequestWorker worker, boolean async) {
		worker.response = null;
		worker.currentRequest = null;
		// At most 20 idle workers are kept; extra ones are dropped, but the active count is still
		// lowered.
		if (idleWorkers.size() < 20)
			idleWorkers.push(worker);
		if (async)
			activeAsyncCount--;
		else
			activeSyncCount--;
	}

	/**
	* @param url The URL, where the OCSP server is
	* available.
	*/
	public HttpOCSPClient(URL url) {
		this.url = url;
	}

	/**
	* Construct the HttpOCSPClient specifing the host and the port number.
	*
	* @param host the host name where an <code>OCSPServer</code> resides.
	* @param port the port number the <code>OCSPServer</code> is listening on.
	*/
	public HttpOCSPClient(String host, int port)
			throws MalformedURLException {

		this.url = new URL("http://" + host + ":" + port);
	}

	/**
	* Specify URL to the OCSP server
	*
	* @param url URL to the OCSP server
	*/
	public HttpOCSPClient(String url)
			throws MalformedURLException {
		this.url = new URL(url);
	}

	public boolean getKeepAlive() { return false; }

	public int getTimeout() {return timeout;}

	public URL getURL() { return url; }

	/**
	* Send a OCSP request to the server, and wait for a result.
	*
	* @param request OCSPRequest sent to the server.
	*
	* @return OCSPResponse from the server.
	*/
	public OCSPResponse query(OCSPRequest request) throws IOException {
		RequestWorker worker = acquireWorker(false);
		try {
			return worker.sendRequest(request);
		}
		finally {
			// Releasing in finally means a failed request still returns the worker and lowers
			// activeSyncCount.
			releaseWorker(worker, false);
		}
	}

	/**
	* Send a OCSP request to the server, returning immediately.
	*
	* @param request OCSPRequest sent to the server.
	* @param callback AsyncCallback which listens notifications
	*                 from the request.
	*/
	public synchronized void queryAsync(OCSPRequest request, AsyncCallback callback) {
		// At four or more running async workers the request waits in the queue; an IOException
		// from acquireWorker also sends it to the queue.
		if (activeAsyncCount >= 4) {
			enqueue(request, callback);
		} else	{
			try {
				RequestWorker worker = acquireWorker(true);
				worker.currentRequest = new RequestNode(request, callback);
				new Thread(worker).start();
			}
			catch (IOException e) {
				// no worker available: queue the request
				enqueue(request, callback);
			}
		}
	}

	/**
	* Basic HTTP Authentication
	*/
	public String setBasicAuthentication(String userName, String password) 
			throws IOException {
		try {
			if (userName == null || password == null) {
				authorization = null; // disable authentication.
			} else {
				// Builds the Basic credential from user:password in UTF-8, Base64-encoded and
				// trimmed; passing null for either value clears it.
				byte[] data = (userName + ":" + password).getBytes("UTF8");
				authorization = new String(Base64Util.encode(data, false), "ISO8859_1").trim();
			}

			return authorization;
		} catch (Exception e) {
			throw new IOException("Invalid Password");
		}
	}

	public void setKeepAlive(boolean b) {
		// does nothing because HTTP 1.0!!
	}

	/**
	* Set the timeout
	*/
	public void setTimeout(int timeout) {
		// Negative values become 0; the value only takes effect on sockets opened afterwards.
		this.timeout = timeout < 0 ? 0 : timeout;
	}
}
