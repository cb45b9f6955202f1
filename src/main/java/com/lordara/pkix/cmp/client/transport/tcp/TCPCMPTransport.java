/*
 * Carries PKIMessages over a persistent TCP socket, wrapping each one in a transport-layer
 * message. process wraps the request, connects when needed, writes it and reads one transport
 * reply. A poll reply is handed to poll, which keeps sending poll requests after the server's wait
 * time until a real response arrives. The socket and both streams are shared fields. close nulls
 * them, and the socket checks in process and poll then reconnect, so a server-requested close only
 * makes the next call open a new connection.
 */
package com.lordara.pkix.cmp.client.transport.tcp;

import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.client.CMPContext;
import com.lordara.pkix.cmp.client.CMPException;
import com.lordara.pkix.cmp.client.transport.CMPTransport;
import com.lordara.pkix.cmp.transport.CMPMessage;
import com.lordara.pkix.cmp.transport.ErrMsgRep;
import com.lordara.pkix.cmp.transport.FinRep;
import com.lordara.pkix.cmp.transport.PkiRep;
import com.lordara.pkix.cmp.transport.PkiReq;
import com.lordara.pkix.cmp.transport.PollRep;
import com.lordara.pkix.cmp.transport.PollReq;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TCPCMPTransport extends CMPTransport {

	public Socket socket;
	public InputStream inputStream;
	public OutputStream outputStream;
	public String host;
	public int port;
	/**
	 * Derived from the CMP version: 0 or 1 gives 0, and anything else, e.g. 2, gives 10.
	 */
	public int messageVersion;

	public TCPCMPTransport( CMPContext ctx ) {
		super(ctx);

		host = ctx.getURI().getHost();
		port = ctx.getURI().getPort();

		if( port == -1 ) {
			// default port : 829
			port = 829;
		}

		if (ctx.getVersion() == 1 || ctx.getVersion() == 0)
			messageVersion = 0;
		else
			messageVersion = 10;
	}
	
	/**
	 * Leaves ctx, host and port unset, so process cannot reach a server until they are assigned.
	 */
	public TCPCMPTransport() {
		
	}

	// socket 인자는 사용하지 않는다.
	public TCPCMPTransport( CMPContext ctx, Socket s ) {
		super(ctx);

		host = ctx.getURI().getHost();
		port = ctx.getURI().getPort();

		if( port == -1 ) {
			// default port : 829
			port = 829;
		}

		if (ctx.getVersion() == 1 || ctx.getVersion() == 0)
			messageVersion = 0;
		else
			messageVersion = 10;
			
	}

	@Override
	public PKIMessage process( PKIMessage req )
					throws CMPException {

		PKIMessage result = null;

		try {
			CMPMessage transportMsg = new PkiReq(req);
			transportMsg.setVersion(messageVersion);

			// Reconnects when no socket exists yet or an earlier reply led to the connection being
			// closed.
			if( socket == null || socket.isClosed() ) {
				try {
					connect( host, port);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// CMP1999(또는 버전 미지정)의 폐지 요청(19)은 응답을 읽지 않고
			// 전송 후 연결을 닫는다.
			if( (ctx.getVersion() == 1 ||
					ctx.getVersion() == 0) &&
					req.getContentType() == 19 ) {
				outputStream.write(transportMsg.getEncoded());
				outputStream.flush();
				close(); // close socket
			} else {
				outputStream.write(transportMsg.getEncoded());
				outputStream.flush();

				// Closing here is possible because the reply has already been read in full; the
				// next process or poll call then reconnects.
				CMPMessage backMsg = CMPMessage.getInstance(inputStream);
				if (backMsg.shouldClose())
					close();
					
				if( backMsg instanceof PollRep ) {
					result = poll( (PollRep)backMsg );
					// poll returns null on any failure, including an error reply during polling,
					// so all of these end as 2002 with the connection closed.
					if( result == null ) {
						close();
						throw new CMPException( 2,
							(short) 2002,
							(short) 103,
							(short) 104,
							"error on polling PKIMessage"
						);
					}
				} else if( backMsg instanceof ErrMsgRep) {
					byte error_category =
			 			((ErrMsgRep)backMsg).getErrorCategory();
					byte error_code = ((ErrMsgRep)backMsg).getErrorCode();
					String errorMessage = ((ErrMsgRep)backMsg).getMessage();
					
					throw new CMPException( 2,
						(short) 2003,
						(short) 103,
						(short) 104,
						"get error message response category["
					    + error_category
							+ "] errorcode ["
							+ error_code
							+ "] msg ["
							+ errorMessage
							+ "]"
					);
				} else if( backMsg instanceof PkiRep ) {
					// A FinRep reply skips every branch and leaves result null.
					result = ((PkiRep)backMsg).getPKIMessage();
				} else if( backMsg instanceof FinRep ) {
					// do nothing
				} else {
					throw new CMPException( 2,
						(short) 2004,
						(short) 103,
						(short) 104,
						"unexpected transport msg"
					);
				}
			}
		} catch( CMPException e ) {
			e.printStackTrace();
			throw e;
		} catch( Exception e ) {
			// Unexpected failures drop the connection so that the next call does not reuse a
			// half-read stream.
			e.printStackTrace();
			try {
				close();
			} catch( IOException ce ) {
				// ignore
			}
			throw new CMPException( 2,
				(short) 2002,
				(short) 103,
				(short) 104,
				"error on trasnport PKIMessage["
					+ e.toString()
					+ "]"
			);
		}

		// Null after a FinRep, or when the request was sent without waiting for an answer.
		return result;
	}

	/**
	 * Closes any existing socket first, so its streams are released before the fields are
	 * overwritten.
	 */
	public final void connect( String host, int port )
					throws IOException {

		try {
			close();
			socket = new Socket( host, port );
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		} catch (IOException ie) {
			throw ie;
		}
	}

	@Override
	public void close() throws IOException {
		// Each field is nulled after closing, which makes repeated calls harmless and tells
		// process and poll to reconnect.
		try {
			if( inputStream != null ) {
				inputStream.close();
				inputStream = null;
			}

			if( outputStream != null ) {
				outputStream.close();
				outputStream = null;
			}

			if( socket != null ) {
				socket.close();
				socket = null;
			}
		} catch( IOException e ) {
			throw e;
		}
	}

	public final PKIMessage poll( PollRep msg )
					{
		boolean retryFlag = true;
		PollRep prev = msg;
		PKIMessage result = null;

		// Loops until a PkiRep arrives; each round waits the latest check time, e.g. 5 seconds
		// becomes a 5000 ms sleep.
		while( retryFlag ) {
			try {
			    // checkAfter는 초단위이다.
				Thread.sleep(prev.getCheckTime() * 1000);
				// Each poll request carries the reference from the latest PollRep, not the first
				// one.
				CMPMessage pollMsg = new PollReq( prev.getPollRef() );

				// Only a null socket triggers a reconnect here, which is what close leaves behind
				// after a shouldClose reply.
				if( socket == null ) {
					connect(host, port);
				}

				outputStream.write( pollMsg.getEncoded() );
				outputStream.flush();

				CMPMessage res = CMPMessage.getInstance(inputStream);
				if (res.shouldClose())
					close();

				if( res instanceof PollRep ) {
					prev = (PollRep)res;
					continue;
				} else if( res instanceof ErrMsgRep ) {
					byte error_category =
			 			((ErrMsgRep)res).getErrorCategory();
					byte error_code = ((ErrMsgRep)res).getErrorCode();

					throw new CMPException( 2,
						"get error message response category["
							+ error_category
							+ "] errorcode ["
							+ error_code
							+ "]"
					);
				} else if( res instanceof PkiRep ) {
					result = ((PkiRep)res).getPKIMessage();
					retryFlag = false;
					continue;
				} else {
					throw new CMPException( 2,
						"unexpected transport msg"
					);
				}
			} catch( Exception e ) {
				// Any exception, including an interrupted sleep or the error and
				// unexpected-message exceptions thrown above, ends polling with a null result.
				break;
			}
		}

		return result;
	}
	
	
}
