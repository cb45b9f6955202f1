/*
 * Sends a growing list of X.509 certificates to a status server over a raw TCP socket and turns
 * the reply into OCSPResMsg objects. A caller builds it with a host and port and calls initialize
 * to open the socket and its data streams. It then calls requestRAW, which adds one certificate to
 * the shared list and sends the whole list as a length-prefixed binary message. The reply's
 * three-character code is kept in responseCode, and entries are parsed into responses only when
 * that code is "000". close shuts the streams and the socket that initialize opened.
 */
package com.lordara.core.ocsp.api;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.Vector;

public class OCSPRequestApi
{
	public String host;
	public int port;
	public DataInputStream input = null;
	public DataOutputStream output = null;
	/**
	 * Every requestRAW call sends all certificates added so far, because this list only grows.
	 */
	public Vector certificates = null;
	public OCSPResMsg[] responses = null;
	public String responseCode = null;
	public Socket socket = null;
	/**
	 * Holds the number of certificates sent by the last requestRAW call, taken from the list size.
	 */
	public int recordNumber;
	
	public OCSPRequestApi(String host, int port)
	{
		this.host = host;
		this.port = port;
		certificates = new Vector();
	}
	
	public void close() throws OCSPRequestApiSystemException
	{
		try
		{
			output.close();
			input.close();
			socket.close();
		}
		catch (IOException e)
		{
			throw new OCSPRequestApiSystemException(e.toString());
		}
	}
	
	public OCSPResMsg[] getOCSPResMsg()
	{
		return responses;
	}
	
	public int getRecordNumber()
	{
		return recordNumber;
	}
	
	public String getResponseCode()
	{
		return responseCode;
	}
	
	public void initialize()
		throws	OCSPRequestApiConnectException,
				OCSPRequestApiSystemException
	{
		// A null host falls back to the local loopback address.
		if (host == null)
			host = "127.0.0.1";
			
		try
		{
			socket = new Socket(host, port);
		}
		catch (IOException e)
		{
			throw new OCSPRequestApiConnectException(e.toString());	
		}
		
		try
		{
			// Any read on this socket gives up with a timeout after 300000 ms, which is five
			// minutes.
			socket.setSoTimeout(300000);
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
		}
		catch (IOException e)
		{
			throw new OCSPRequestApiSystemException(e.toString());	
		}
	}
	
	public void requestRAW(java.security.cert.X509Certificate x509)
		throws	OCSPRequestApiReadException,
				OCSPRequestApiIllegalFormatException
	{
		try
		{
			certificates.add(certificates.size(), x509);
			recordNumber = certificates.size();
			
			int msgLength = 0;
			
			for (int i = 0; i < recordNumber; i++)
			{
				msgLength += ((java.security.cert.X509Certificate)certificates.get(i)).getEncoded().length;
			}
			
			// The body length counts the 4-byte record count and a 4-byte length prefix for each
			// certificate, but not the leading length int itself; certificates of 500 and 700
			// bytes give 1200 + 4 + 8 = 1212.
			msgLength += 4;
			msgLength += certificates.size() * 4;
			
			output.writeInt(msgLength);
			output.writeInt(recordNumber);
			
			for (int i = 0; i < recordNumber; i++)
			{
				java.security.cert.X509Certificate cert =
					(java.security.cert.X509Certificate)certificates.get(i);
				output.writeInt(cert.getEncoded().length);
				output.write(cert.getEncoded());
			}
			
			output.flush();
			
			int response_length = 0;
			int return_code_length = 3;
			
			byte[] return_code_buf = new byte[return_code_length];
			
			response_length = input.readInt();
			// The reply header is a total-length int followed by a three-byte ASCII code, which
			// becomes responseCode.
			if (input.read(return_code_buf, 0, return_code_length)
										< 0)
				throw new OCSPRequestApiIllegalFormatException(
										"Invalid Message Received");
			
			responseCode = new String(return_code_buf);
			
			int one_response_length = 0;
			String one_response_msg = null;
			int index_num = 0;
			
			try
			{
				index_num = input.readInt();
			}
			catch (Exception e)
			{
				throw new OCSPRequestApiIllegalFormatException("Invalid Message Received");
			}
			
			if (index_num < 0)
				throw new OCSPRequestApiReadException();
				
			// Entries are parsed only for code "000"; for any other code, responses keeps whatever
			// value it had before.
			if (responseCode.equals("000"))
			{
				Vector received = new Vector();
				
				for (int i = 0; i < index_num; i++)
				{
					OCSPResMsg msg = new OCSPResMsg();
					received.add(msg);
					try
					{
						one_response_length = input.readInt();
					}
					catch (Exception e)
					{
						throw new OCSPRequestApiIllegalFormatException("Invalid Message Received");
					}
					
					if (one_response_length < 0)
						throw new OCSPRequestApiReadException();
					
					msg.putLength(Integer.toString(one_response_length));
					byte[] one_response_buf = readResponseBytes(one_response_length);
					
					one_response_msg = new String(one_response_buf);
					
					// Each entry is split at fixed offsets: two characters of status, fourteen of
					// revocation date, and the rest as the reason, so a 20-byte entry gives a
					// 4-character reason.
					msg.putStatus(one_response_msg.substring(0,2));
					msg.putRevokeDate(one_response_msg.substring(2,16));
					msg.putRevokeReason(one_response_msg.substring(16,one_response_length));
				}
				
				OCSPResMsg[] result = new OCSPResMsg[received.size()];
				received.copyInto(result);
				responses = result;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new OCSPRequestApiReadException(e.toString());	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new OCSPRequestApiReadException(e.toString());	
		}
	}
	
	/**
	 * Reads the requested number of bytes in chunks of up to 8192, because one read may return
	 * fewer; for 20000 it asks for 8192, then 8192, then 3616. Hitting end of stream before any
	 * byte arrives throws, while hitting it after some bytes returns the shorter array.
	 */
	private byte[] readResponseBytes(int length)
		throws IOException, OCSPRequestApiIllegalFormatException
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0)
		{
			int n = input.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0)
			{
				if (buf.size() == 0)
					throw new OCSPRequestApiIllegalFormatException("Invalid Message Received");
				break;
			}
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}
	
	public void setX509Certificate(X509Certificate x509)
	{
		certificates.add(certificates.size(), x509);
	}
	
	public void setX509Certificates(X509Certificate[] x509)
	{
		// Puts the array into positions 0 onward, which places these certificates ahead of any the
		// list already holds.
		for (int i = 0; i < x509.length; i++)
			certificates.add(i, x509[i]);
	}
}
