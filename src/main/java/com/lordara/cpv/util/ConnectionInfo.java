/*
 * Opens one pooled socket on its own thread and tracks how long it may be reused. creationTime
 * encodes the state: -1 means the connection has not finished yet, a positive time means it is
 * connected, and 0 means it failed, was handed out or was destroyed.
 */
package com.lordara.cpv.util;

import java.net.Socket;

/**
 * ConnectionInfo.java<br /><br />
 * Socket Pool 관리용 Thread<br />
 */
public class ConnectionInfo extends Thread
{
	public String ipAddr = null;
	
	public Socket socket = null;
	
	public long creationTime = -1;
	
	public long trialTime = 0;
	
	public int port;
	
	public ConnectionInfo(String ipAddr, int port)
	{
		this.ipAddr = ipAddr;
		
		this.port = port;
	}
	
	public void destory()
	{
		try
		{
			if ( socket != null )
			{
				socket.close();
			}
		}
		catch ( Exception ex ) {}

		socket = null;
		
		creationTime = 0;
		
		ipAddr = null;
		
		port = 0;
	}
	
	public long getCreationTime()
	{
		return creationTime;
	}
	
	public String getHostInfo()
	{
		return ipAddr + ":" + port;
	}
	
	public String getIPAddr()
	{
		return ipAddr;
	}
	
	public int getPort()
	{
		return port;
	}
	
	/**
	 * Hands the socket out at most once. A valid socket is detached and the entry is cleared,
	 * while an expired one is closed and null is returned.
	 */
	public Socket getSocket()
	{
		if ( socket == null )
		{
			return null;
		}
		
		if ( this.isValid() )
		{
			Socket socket = this.socket;
			
			this.socket = null;
			
			creationTime = 0;
		
			ipAddr = null;
			
			port = 0;
			
			return socket;
		}
		
		this.destory();
		
		return null;
	}
	
	public long getTrialTime()
	{
		return trialTime;
	}
	
	public long getValidTime()
	{
		// Alive time is in seconds. For example, with 20 and a creation time 5000 ms ago, 15000 ms
		// remain.
		long remainTime = creationTime + SocketManager.getSocketAliveTime() * 1000 - System.currentTimeMillis();
		
		if ( remainTime < 0 )
		{
			return 0;
		}
		
		return remainTime;
	}
	
	public void init()
	{
		trialTime = System.currentTimeMillis();
		
		this.start();
	}
	
	public boolean isReady()
	{
		return ( creationTime < 0 );
	}
	
	public boolean isValid()
	{
		if ( creationTime <= 0 )
		{
			return false;
		}
		
		return ( getValidTime() > 0 );
	}
	
	@Override
	public void run()
	{
		try
		{
			// Runs on this thread after init, so the connection completes asynchronously. Linger
			// true with 0 makes close reset the connection at once.
			socket = new Socket(ipAddr, port);
			
			socket.setSoLinger(true, 0);
			
			creationTime = System.currentTimeMillis();
		}
		catch ( Exception ex )
		{
			socket = null;
			
			creationTime = 0;
			
			ipAddr = null;
			
			port = 0;
		}
	}
}
