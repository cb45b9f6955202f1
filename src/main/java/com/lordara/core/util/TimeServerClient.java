package com.lordara.core.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Asks a time server for the current time with SNTP (RFC 4330) over UDP.
 */
public class TimeServerClient {

	/** Seconds from 1900-01-01 (NTP era) to 1970-01-01. */
	private static final long NTP_TO_UNIX = 2208988800L;
	private static final int TIMEOUT_MS = 5000;

	private final String host;
	private final int port;
	private final DatagramSocket socket;

	public TimeServerClient(String host, int port) throws SocketException {
		this.host = host;
		this.port = port;
		this.socket = new DatagramSocket();
		this.socket.setSoTimeout(TIMEOUT_MS);
	}

	/**
	 * @return the server's transmit time in milliseconds since 1970, or 0 when the server did not
	 *         answer
	 */
	public long getTimefromTimeServer() {
		try {
			byte[] request = new byte[48];
			request[0] = 0x1b; // LI 0, version 3, mode 3 (client)
			InetAddress address = InetAddress.getByName(host);
			socket.send(new DatagramPacket(request, request.length, address, port));
			byte[] reply = new byte[48];
			DatagramPacket packet = new DatagramPacket(reply, reply.length);
			socket.receive(packet);
			// transmit timestamp: seconds and fraction at octets 40..47
			long seconds = 0;
			long fraction = 0;
			for (int i = 40; i < 44; i++)
				seconds = (seconds << 8) | (reply[i] & 0xff);
			for (int i = 44; i < 48; i++)
				fraction = (fraction << 8) | (reply[i] & 0xff);
			return (seconds - NTP_TO_UNIX) * 1000 + (fraction * 1000 >>> 32);
		} catch (IOException e) {
			return 0;
		} finally {
			socket.close();
		}
	}
}
