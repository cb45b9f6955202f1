/*
 * Exchanges CMP messages over a TCP socket, wrapping each request in a framed PkiReq that carries
 * a protocol version byte. request opens the socket lazily and keeps it across calls until a reply
 * asks for closing or close is called. It stores the reply, the status code and the error text in
 * fields that the getters read. When an error reply carries a different version, the request is
 * resent once at the server's version. A return of 0 means a PkiRep arrived, and 1 means
 * statusCode and errorMessage describe the failure.
 */
package com.lordara.net;

import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.transport.CMPMessage;
import com.lordara.pkix.cmp.transport.ErrMsgRep;
import com.lordara.pkix.cmp.transport.PkiRep;
import com.lordara.pkix.cmp.transport.PkiReq;
import com.lordara.pkix.cmp.transport.SessionClosedException;
import com.lordara.pkix.cmp.transport.SessionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TcpCmpTransport implements com.lordara.net.CMPTransport {

	/**
	 * Version bytes written into each request; only these two may be switched during negotiation.
	 */
	public static final byte RFC2510 = 0;
	public static final byte PKIX_DRAFT = 10;

	/**
	 * UNSUPPORTED_VERSION shares the value 0 with the reset at the start of request, so callers
	 * must check the return value rather than statusCode alone.
	 */
	public static final int UNSUPPORTED_VERSION = 0;
	public static final int VERSION_NEGO_FAILED = 1;
	public static final int UNSUPPORTED_STATE = 2;
	public static final int SERVER_ERROR = 3;

	public Socket socket;
	public InputStream input;
	public OutputStream output;
	public PKIMessage pkiMessage;
	public int statusCode;
	public String errorMessage;

	public String host;
	public int port;
	public byte	version; //current protocol version
	/**
	 * Set on the first version switch and never cleared, which limits each instance to one switch.
	 */
	public boolean	versionNegotiated; // whether the version was already renegotiated

	public TcpCmpTransport(String host, int port) {
		this(host, port, RFC2510);
	}

	public TcpCmpTransport(String host, int port, byte version) {
		this.host = host;
		this.port = port;
		this.version = version;
	}

	@Override
	public Object clone() {
		// Copies the current, possibly negotiated, version but neither the socket nor the
		// negotiation flag.
		return new TcpCmpTransport(this.host, this.port, this.version);
	}

	@Override
	public void close() {
		// Fields are nulled after closing so the next request opens a fresh socket.
		if (output != null) try { output.close(); } catch (Exception ex) {}
		output = null;
		if (input != null) try { input.close(); } catch (Exception ex) {}
		input = null;
		if (socket != null) try { socket.close(); } catch (Exception ex) {}
		socket = null;
	}

	@Override
	public String getMessage() {
		return errorMessage;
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
		try {
			if (socket == null) {
				socket = new Socket(host, port);
				input = socket.getInputStream();
				output = socket.getOutputStream();
			}

			int ret = 0;
	
			statusCode = 0;
			errorMessage = null;
			pkiMessage = null;
	
			CMPMessage respMsg = null;
			CMPMessage req = new PkiReq(pkiReq);
			req.setVersion(version);
			req.writeTo(output);
	
			respMsg = CMPMessage.getInstance(input);
			// The reply has already been read in full, so the socket can be closed before it is
			// examined.
			if (respMsg.shouldClose()) close();
	
			if (respMsg instanceof PkiRep) {
				pkiMessage = ((PkiRep)respMsg).getPKIMessage();
			} else if (respMsg instanceof ErrMsgRep) {
				ret = 1;
				// check version compatibility.
				if (version != respMsg.getVersion()) {
					if (versionNegotiated) {
						// already negotiated, so negotiation failure
						statusCode = VERSION_NEGO_FAILED;
						errorMessage = "version negotiation was failed";
					} else if (version == RFC2510 || version == PKIX_DRAFT) {
						version = (byte)respMsg.getVersion();
						versionNegotiated = true;
						// The retry reopens the socket if the error reply had it closed, and its
						// return value becomes this call's result.
						return request(pkiReq);
					} else {
						statusCode = UNSUPPORTED_VERSION;
						errorMessage = "unsupported TCP transport protocol version";
					}
				} else {
					statusCode = SERVER_ERROR;
					errorMessage = ((ErrMsgRep)respMsg).getMessage();
				}
			} else {
				statusCode = UNSUPPORTED_STATE;
				errorMessage = "unsupported transaction state";
				ret = 1;
			}
	
			return ret;
		} catch (SessionClosedException se) {
			throw new IOException("Session Closed while reading response");
		} catch (SessionException se) {
			throw new IOException("Failed to send/read message : "+se.getMessage());
		}
	}

}
