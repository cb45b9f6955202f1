/*
 * Asks a certificate status server over a TCP socket for the status of one or more certificates.
 * The static verify overloads turn PEM text, X509Certificate objects or single DER arrays into a
 * byte[][] of DER encodings. The byte[][] overload then builds an instance, connects with
 * initialize, sends and parses with requestRAW, reads the statuses and always tries close. An
 * instance holds the socket and its two streams, plus the response code, message and
 * per-certificate arrays filled by a successful requestRAW. Calls must go initialize, requestRAW,
 * then the getters, then close.
 */
package com.lordara.cpv.vfsvf;

import com.lordara.core.INISAFECore;
import com.lordara.cpv.util.SocketManager;
import com.lordara.pki.util.Base64Util;
import com.lordara.pki.util.Hex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * VFSVRClient는 클라이언트에서 VFSVR 접속에 필요한 메소드를 포함하고 있는
 * 클래스이다.
 */
public class VFSVRClient
{
	/**
	 * Generic error code.
	 */
	public static String OCSP_ERRCODE = "999";

	/**
	 * The String marking the beginning of a PEM-encoded certificate.
	 */
	public static String pemBeginMarker = "-----BEGIN CERTIFICATE-----";

	/**
	 * The String marking the end of a PEM-encoded certificate.
	 */
	public static String pemEndMarker = "-----END CERTIFICATE-----";

	// result values

	public String resCode = null;
	/**
	 * These fields, together with resCode above, are all assigned at the end of a fully parsed
	 * response in requestRAW and stay null until then.
	 */
	public String resMessage = null;
	/**
	 * One entry per response record, in record order; an entry stays null when its record length
	 * is zero or negative.
	 */
	public String[] statuses = null;
	/**
	 * Entry i is set only when record i is longer than 2 bytes, and holds the record's 14-byte
	 * date field as text.
	 */
	public String[] revokedDates = null;
	/**
	 * Entry i holds the bytes after the status and date of record i; a record of exactly 16 bytes
	 * yields an empty string.
	 */
	public String[] revokeReasons = null;

	// VFSVR information

	public String serverHost;
	public int serverPort;

	/**
	 * Opened by initialize through SocketManager and released by close; null before initialize
	 * runs.
	 */
	public Socket socket = null;

	// connection streams

	public DataInputStream inputStream;
	/**
	 * Both streams wrap the socket's streams and exist only once the socket is open, which is why
	 * close checks each one for null.
	 */
	public DataOutputStream outputStream;

	/**
	 * Queries the VFSVR server for the status of a certificate.
	 *
	 * @param host The host where the certificate verification service is running.
	 * @param port The port where the certificate verification service is running.
	 * @param pem A PEM-encoded X.509 certificate.
	 *
	 * @return The certificate status.
	 *
	 * @throws VFSVRException when something unforeseen went wrong.
	 */
	public static String verify(String INFOKey, String INFOValue, String host, int port, String pem) throws VFSVRException
	{
		// The PEM text is decoded before any connection is made, so a decoding failure never opens
		// a socket.
		return verify(INFOKey, INFOValue, host, port, PEMtoDER(pem));
	}

	/**
	 * @see VFSVRClient#verify(String, String, String, int, String)
	 */
	public static String verify(String INFOKey, String INFOValue, String host, int port, X509Certificate cert) throws VFSVRException
	{
		byte[] der = null;

		try {
			// The DER bytes from getEncoded are exactly what the request frame carries.
			der = cert.getEncoded();
		} catch (CertificateEncodingException e) {
			throw new VFSVRException(VFSVRCode.ERR_X509CERT, "OCSPCD(verify) X509Certificate.getEncoded: " + e.getMessage());
		}

		return verify(INFOKey, INFOValue, host, port, der);
	}

	/**
	 * @see VFSVRClient#verify(String, String, String, int, String)
	 */
	public static String verify(String INFOKey, String INFOValue, String host, int port, byte[] der) throws VFSVRException
	{
		// Sends the single certificate as a one-element batch and returns the first status,
		// passing a null result through.
		String[] workPEM = verify(INFOKey, INFOValue, host, port, new byte[][] { der });
		if (workPEM == null) {
			return null;
		} else {
			return workPEM[0];
		}
	}

	/**
	 * @see VFSVRClient#verify(String, String, String, int, String)
	 */
	public static String[] verify(String INFOKey, String INFOValue, String host, int port, String[] pem) throws VFSVRException {
		byte[][] der = new byte[pem.length][];

		// Each string is converted on its own; the first one that fails to decode aborts the whole
		// batch.
		for (int i = 0; i < der.length; ++i) {
			der[i] = PEMtoDER(pem[i]);
		}

		return verify(INFOKey, INFOValue, host, port, der);
	}

	/**
	 * @see VFSVRClient#verify(String, String, String, int, String)
	 */
	public static String[] verify(String INFOKey, String INFOValue, String host, int port, X509Certificate[] certs) throws VFSVRException
	{
		byte[][] der = new byte[certs.length][];

		try {
			for (int i = 0; i < der.length; ++i) {
				der[i] = certs[i].getEncoded();
			}
		} catch (CertificateEncodingException e) {
			throw new VFSVRException(VFSVRCode.ERR_X509CERT, "OCSPCD(verify) X509Certificate.getEncoded: " + e.getMessage());
		}

		return verify(INFOKey, INFOValue, host, port, der);
	}

	/**
	 * @see VFSVRClient#verify(String, String, String, int, String)
	 */
	public static String[] verify(String INFOKey, String INFOValue, String host, int port, byte[][] der) throws VFSVRException
	{
		// Declared outside the try so the finally block can reach whatever connection was opened.
		VFSVRClient vc = null;
		String[] workStatus = null;

		try {
			// create object to verify
			vc = new VFSVRClient(INFOKey, INFOValue, host, port);

			// perform verification
			vc.initialize();
			// A response code other than 000 is thrown from here as a VFSVRException carrying the
			// server's own code and message.
			vc.requestRAW(der);

			// get result values
			vc.getResCode();
			// Only the statuses are returned; the dates and reasons are read but discarded, so
			// callers needing them must drive an instance themselves.
			workStatus = vc.getStatus();
			vc.getRevokedDate();
			vc.getRevokeReason();
		} catch (NullPointerException e) {
			// A null element in der, for example, fails in requestRAW with a NullPointerException
			// and is reported here under ERR_NULLPOINTER.
			throw new VFSVRException(VFSVRCode.ERR_NULLPOINTER, "OCSPCD(verify): " + e.getMessage());
		} catch (VFSVRException e) {
			// Rethrown unchanged so the server's code is not replaced by a generic one.
			throw e;
		} finally {
			// vc may still be null here; any resulting exception is ignored
			try {
				// Closing in finally also covers a failed requestRAW, so the connection is
				// released on every exit path.
				vc.close();
			} catch (Exception e) {
			}
		}

		return workStatus;
	}

	/**
	 * Instantiates a new VFSVRClient object.
	 *
	 * @param host The host where the certificate verification service is running.
	 * @param port The port where the certificate verification service is running.
	 */
	public VFSVRClient(String INFOKey, String INFOValue, String host, int port)
	{
		// Only host and port are kept; INFOKey and INFOValue are not stored, and a null host
		// throws NullPointerException here.
		serverHost = new String(host);
		serverPort = port;
	}

	/**
	 * Converts a DER-encoded byte array to its PEM-encoded String representation.
	 *
	 * @param der A DER-encoded byte array representing a X.509 certificate.
	 *
	 * @return The PEM-encoded String representation of <code>der</code>.
	 *
	 * @throws VFSVRException when an I/O error occurs.
	 */
	public static String DERtoPEM(byte[] der) throws VFSVRException
	{
		String workPEM = null;

		try {
			ByteArrayOutputStream derOut = new ByteArrayOutputStream();
			// The Base64 text gets one trailing newline, so the end marker added below starts on
			// its own line.
			derOut.write(Base64Util.encode(der));
			derOut.write('\n');

			workPEM = new String(derOut.toByteArray());
			// Base64 text shorter than the 27-character marker makes substring throw
			// StringIndexOutOfBoundsException, which this method does not catch.
			if (!pemBeginMarker.equals(workPEM.substring(0, pemBeginMarker.length()))){
				workPEM = pemBeginMarker + "\n" + workPEM + pemEndMarker;
			}
		} catch (IOException e) {
			throw new VFSVRException(VFSVRCode.ERR_DERtoPEM, "OCSPCD(PEMtoDER): " + e.getMessage());
		}

		return workPEM;
	}

	/**
	 * Converts a PEM-encoded String representing a X.509 certificate to its
	 * DER-encoded byte array representation.
	 *
	 * @param pem A PEM-encoded String representing a X.509 certificate.
	 *
	 * @return The DER-encoded byte array representation of <code>pem</code>.
	 *
	 * @throws VFSVRException when an I/O error occurs.
	 */
	public static byte[] PEMtoDER(String pem) throws VFSVRException
	{
		byte[] workDER = null;
		String workPEM = null;

		try {
			// Only input that begins exactly with the begin marker is stripped; anything else is
			// decoded as bare Base64. Input shorter than 27 characters makes substring throw
			// StringIndexOutOfBoundsException.
			if (pemBeginMarker.equals(pem.substring(0, pemBeginMarker.length()))) {
				// Skips one character after the begin marker and drops one before the end marker.
				// For a marker, newline, AAAA, newline, end marker, the body is index 28 up to 32,
				// giving AAAA.
				workPEM = pem.substring(pemBeginMarker.length() + 1, pem.indexOf(pemEndMarker) - 1);
			}
			else{
				workPEM = pem;
			}

			ByteArrayOutputStream derOut = new ByteArrayOutputStream();
			Base64Util.decode(new ByteArrayInputStream(workPEM.getBytes()), derOut);
			workDER = derOut.toByteArray();
		} catch (IOException e) {
			throw new VFSVRException(VFSVRCode.ERR_PEMtoDER, "OCSPCD(PEMtoDER): " + e.getMessage());
		}

		return workDER;
	}

	/**
	 * Has no effect; the client info is not used.
	 *
	 * @param INFOKey
	 * @param INFOValue
	 */
	public void setClientInfo(String INFOKey, String INFOValue)
	{
	}

	/**
	 * Gets the res code.
	 *
	 * @return the res code
	 */
	public String getResCode()
	{
		return resCode;
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public String[] getStatus()
	{
		return statuses;
	}

	/**
	 * Gets the revoked date.
	 *
	 * @return the revoked date
	 */
	public String[] getRevokedDate()
	{
		return revokedDates;
	}

	/**
	 * Gets the revoke reason.
	 *
	 * @return the revoke reason
	 */
	public String[] getRevokeReason()
	{
		return revokeReasons;
	}

	/**
	 * Connects to the VFSVR server.
	 *
	 * @throws VFSVRException if the connection cannot be established
	 */
	public void initialize() throws VFSVRException {
		// serverHost is a public field, so it can be null here even though the constructor
		// dereferences its argument; the loopback address is used then.
		if (serverHost == null)
			serverHost = "127.0.0.1";

		try {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "a) VFSVR 서버(" + serverHost + ":" + serverPort + ")로 연결을 시도합니다.");

			// A connection failure is logged and rethrown as ERR_Socket, so past this block socket
			// is non-null.
			socket = SocketManager.getSocket(serverHost, serverPort);
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "b) VFSVR 서버로 연결되었습니다.");
		} catch (IOException e) {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "a) VFSVR 서버(" + serverHost + ":" + serverPort + ")로 연결에 실패했습니다.");

			throw new VFSVRException(VFSVRCode.ERR_Socket, "OCSPCD(initialize) Socket: "+e.getMessage());
		}

		try {
			// The 20000 ms timeout bounds every blocking read in requestRAW; a timeout surfaces
			// there as an IOException.
			socket.setSoTimeout(20000);

			inputStream = new DataInputStream(socket.getInputStream());
			outputStream = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			throw new VFSVRException(VFSVRCode.ERR_SocketIO, "OCSPCD(initialize) Sockte IO: "+e.getMessage());
		}
	}

	/**
	 * Sends the certificates to the server and parses the response.
	 *
	 * @param certDers the DER-encoded certificates
	 *
	 * @throws VFSVRException on I/O errors or a non-"000" response code
	 */
	public void requestRAW(byte[][] certDers) throws VFSVRException
	{
		try {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "c) 인증서 상태 조회 요청(OCSP Request) 전문을 생성합니다.");

			// Request frame: 4-byte total length, a 4-byte zero word, 4-byte certificate count,
			// then per certificate a 4-byte length and its DER bytes, all integers big-endian as
			// DataOutputStream writes them.
			int[] certLengs = new int[certDers.length];
			int totalLeng = 0;

			// The total counts the zero word and the count, plus 4 + length per certificate, but
			// not its own prefix. For certificates of 100 and 200 bytes it is 8 + 104 + 204 = 316.
			totalLeng += 4 + 4;
			for (int i = 0; i < certLengs.length; i++) {
				certLengs[i] = certDers[i].length;
				totalLeng += 4 + certLengs[i];
			}

			outputStream.writeInt(totalLeng);
			outputStream.writeInt(0);
			outputStream.writeInt(certDers.length);

			for (int i = 0; i < certDers.length; i++) {
				INISAFECore.CoreLogger(INISAFECore.DEBUG, "CertLeng : " + certLengs[i]);
				INISAFECore.CoreLogger(INISAFECore.DEBUG, "certDers : " + Hex.dumpHex(certDers[i]));
				outputStream.writeInt(certLengs[i]);
				outputStream.write(certDers[i]);
			}

			INISAFECore.CoreLogger(INISAFECore.DEBUG, "d) VFSVR 서버로 인증서 조회 요청을 보냅니다.");

			// Pushes every written byte to the socket before the read side starts waiting for the
			// reply.
			outputStream.flush();
		} catch (IOException e) {
			throw new VFSVRException(VFSVRCode.ERR_SocketRequest, "OCSPCD(requestRAW) Socket Request: "+e.getMessage());
		}

		try {
			// read socket data

			INISAFECore.CoreLogger(INISAFECore.DEBUG, "e) VFSVR 서버로 부터 인증서 조회 응답을 받습니다.");

			// The response starts with a 4-byte big-endian length of the rest; a negative value is
			// rejected before the buffer is allocated.
			int expectedByteCount = inputStream.readInt();
			if (expectedByteCount < 0) {
				throw new IOException("레코드 길이가 너무 긺");
			}

			byte[] socketBuffer = new byte[expectedByteCount];

			int receivedByteCount = 0;
			int len;
			do {
				// Reads at most 4 bytes per call until the buffer is full or read returns 0 or -1;
				// an early end leaves the unread tail zeroed, and a length of 0 ends the loop at
				// once.
				len = inputStream.read(socketBuffer, receivedByteCount, Math.min(4, expectedByteCount - receivedByteCount));
				if (len > 0) {
					receivedByteCount += len;
				}
			} while ((receivedByteCount < expectedByteCount) && (len > 0));

			// parse response from server

			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(socketBuffer));

			// response code

			byte[] workCode = new byte[3];
			// Payload: 3-byte code, 4-byte message length, message, 4-byte record count, then
			// records each holding a 4-byte length, a 2-byte status and, if longer than 2, a
			// 14-byte date and a reason.
			dis.read(workCode);
			String workResCode = new String(workCode);
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 응답 코드 : " + workResCode);

			// response message

			int workResMessageLeng = dis.readInt();
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 응답 메시지 길이 : " + workResMessageLeng);

			// Checking against the bytes still unread keeps a bad length from forcing an oversized
			// allocation.
			if (workResMessageLeng < 0 || workResMessageLeng > dis.available()) {
				throw new VFSVRException("응답메시지가 너무 긺");
			}
			byte[] workErrorMessage = new byte[workResMessageLeng];
			dis.read(workErrorMessage);
			String workResMessage = new String(workErrorMessage);
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 응답 메시지  : " + workResMessage);

			// parse records, if present

			int workRecordLeng = dis.readInt();
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 레코드 수  : "+workRecordLeng);

			// Each record needs at least its 4-byte length, so the count cannot exceed the
			// remaining bytes divided by 4; 40 remaining bytes allow at most 10 records.
			if (workRecordLeng < 0 || workRecordLeng > dis.available() / 4) {
				throw new VFSVRException("레코드 수가 너무 긺");
			}

			int[] recordLenArray = new int[workRecordLeng];
			String[] workStatusArray = new String[workRecordLeng];
			String[] workRevokedDateArray = new String[workRecordLeng];
			String[] workRevokeReasonArray = new String[workRecordLeng];

			for (int i = 0; i < recordLenArray.length; i++) {
				// read length of current record

				recordLenArray[i] = dis.readInt();
				// A record of length zero or less has no body; its entries stay null and parsing
				// moves on.
				if (recordLenArray[i] <= 0) {
					continue;
				}
				// A record must fit in the remaining bytes, and lengths 3 through 15 are rejected
				// because a date needs 14 bytes after the 2-byte status.
				if (recordLenArray[i] > dis.available() || (recordLenArray[i] > 2 && recordLenArray[i] < 2 + 14)) {
					throw new IOException("레코드 길이가 너무 긺");
				}

				// read current record

				byte[] workStatus = new byte[2];
				dis.read(workStatus);
				workStatusArray[i] = new String(workStatus);
				int ik = i + 1;
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> " + ik + "번 인증서 상태 : " + workStatusArray[i]);

				if (recordLenArray[i] > 2) {
					// incl. date

					byte[] workRevokedDate = new byte[14];
					dis.read(workRevokedDate);
					workRevokedDateArray[i] = new String(workRevokedDate);
					INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> " + ik + "번 인증서 폐기 시간 : " + workRevokedDateArray[i]);

					// incl. reason

					byte[] workRevokeReason = new byte[recordLenArray[i] - 2 - 14];
					if (recordLenArray[i] > workRevokeReason.length) {
						dis.read(workRevokeReason);
						workRevokeReasonArray[i] = new String(workRevokeReason);
						INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> " + ik + "번 인증서 폐기 사유 : " + workRevokeReasonArray[i]);
					}
				}
			}

			// complete object

			resCode = workResCode;
			resMessage = workResMessage;
			statuses = workStatusArray;
			revokedDates = workRevokedDateArray;
			revokeReasons = workRevokeReasonArray;
		} catch (IOException e) {
			// Timeouts, short reads and running past the end of the buffer all end up as
			// ERR_SocketResponse.
			throw new VFSVRException(VFSVRCode.ERR_SocketResponse, "OCSPCD(requestRAW) Socket Response: "+e.getMessage());
		} finally {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "f) 인증서 조회 응답을 분석을 종료합니다.");
		}

		// Reached only after a full parse, so resCode is non-null here.
		if (!(resCode.equals("000"))) {
			throw new VFSVRException(resCode, resMessage);
		}
	}

	/**
	 * Closes the output stream, the input stream, then the socket, reporting the first IOException
	 * as ERR_SocketIO. The finally block tries all three again and ignores errors, so each close
	 * is tried even after an earlier one failed.
	 */
	public void close() throws VFSVRException
	{
		try
		{
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "g) VFSVR 서버와 연결을 종료합니다.");
			
			if( outputStream != null )
				outputStream.close();
			
			if( inputStream != null )
				inputStream.close();
			
			if( socket != null )
				socket.close();
		}
		catch (IOException e)
		{
			throw new VFSVRException(VFSVRCode.ERR_SocketIO, "OCSPCD(close) Socket IO: "+e.getMessage());
		}
		finally
		{
			try	{ if( outputStream != null ) outputStream.close(); }
			catch( Exception e ) { }
			try	{ if( inputStream != null ) inputStream.close(); }
			catch( Exception e ) { }
			try	{ if( socket != null ) socket.close(); }
			catch( Exception e ) { }
		}
	}
}
