/*
 * Keeps a pool of pre-opened sockets for registered hosts. hosts, ports and plugins are parallel
 * lists: index i in each describes one endpoint and the plugin that registered it. A single
 * background instance started by startPool wakes every 1.5 seconds. It drops dead or expired
 * ConnectionInfo entries, counts the live and pending ones per endpoint, and starts new
 * ConnectionInfo threads until each endpoint has socketPoolSize of them. getSocket takes a
 * matching valid socket from the pool or opens a new one.
 */
package com.lordara.cpv.util;

import com.lordara.core.INISAFECore;

import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 * SocketManager.java<br /><br />
 * Socket Pool 관리용 Thread<br />
 */
public class SocketManager extends SafeThread
{
	/**
	 * Must stay index-aligned with ports and plugins, so every add and remove touches all three
	 * lists together.
	 */
	public static Vector hosts = new Vector();
	
	public static Vector ports = new Vector();

	public static Vector plugins = new Vector();
	
	public static Vector sockets = new Vector();
	
	/**
	 * In seconds; ConnectionInfo multiplies it by 1000 when computing remaining validity.
	 */
	public static int socketAliveTime = 20;
	
	public static int socketPoolSize = 5;
	
	public static SocketManager instance = null;
	
    public boolean stop = false;
    
    public static void resetVectors()
    {
    	hosts = new Vector();
    	
    	ports = new Vector();
    	
    	plugins = new Vector();

    	sockets = new Vector();
    }
    
    public static void addHost(String ipAddr, int port, String plugin)
	{
		for ( int i = 0; i < hosts.size(); i++ )
		{
			try
			{
				// Only host and port are compared, not the plugin, so a second plugin asking for
				// an already listed endpoint adds nothing.
				if ( ipAddr.equals( (String) hosts.elementAt( i ) ) && ports.size() > 0 )
				{
					if ( ( (Integer) ports.elementAt( i ) ).intValue() == port )
					{
						return;
					}
				}
			}
			catch ( Exception ex )
			{
				INISAFECore.CoreLogger( INISAFECore.WARN, "addHost : " + ex.toString() );
			}
		}

		hosts.addElement( ipAddr );
		
		ports.addElement( new Integer( port ) );
		SocketManager.plugins.addElement(plugin);
		INISAFECore.CoreLogger( INISAFECore.DEBUG, "Socket Pool 추가 - " + ipAddr + ":" + port + ", plugin : " + plugin);
	}
    
    public static Socket getSocket(String ipAddr, int port) throws IOException
    {
    	
    	// Locks the same monitor the background loop holds while counting and pruning, so a socket
    	// is not counted and handed out at the same moment.
    	synchronized( sockets )
    	{
	    	try
	    	{
	    		ConnectionInfo ci = null;
	    		
	    		int size = sockets.size();
	    		
	    		INISAFECore.CoreLogger(INISAFECore.DEBUG, "현재 소켓 풀 객체 수 : " + size);
	    		
	    		for ( int i = 0; i < size; i++ )
	    		{
	    			ci = (ConnectionInfo) sockets.elementAt( i );
	    			
	    			if ( ci.getIPAddr().equals( ipAddr ) && ci.getPort() == port && ci.isValid() )
	    			{
	    				try
	    				{
	    					// The entry is removed before its socket is taken, so a pooled socket
	    					// is never handed to two callers.
	    					sockets.removeElementAt( i );
	    					
	    					Socket sock = ci.getSocket();
	    					
	    					if ( sock != null )
	    					{
	    						INISAFECore.CoreLogger(INISAFECore.DEBUG, "소켓 풀에서 소켓 얻기 성공!!");
	    						
	    						return sock;
	    					}
	    				}
	    				catch ( Exception ex ) {}
	    			}
	    		}
	    	}
	    	catch ( Exception ex ) {}
    		// Reached when no pooled socket was obtained or any step above threw; the caller then
    		// gets a fresh connection.
    		Socket socket = null;
    		socket = new Socket(ipAddr, port);
    		// Pooled sockets use linger 0, but this fresh socket turns linger off, so close
    		// follows the platform default.
    		socket.setSoLinger(false, 0);
	    	return socket;
    	}
    }
    
    /**
     * Socket 유지 시간을 반환한다.
     * 
     * @return Socket 유지시간
     */
	public static int getSocketAliveTime()
	{
		return socketAliveTime;
	}
	
	public static int getSocketCount()
	{
		return sockets.size();
	}
	
	/**
     * Socket Pool 갯수를 반환한다.
     * 
     * @return Socket Pool 갯수
     */
	public static int getSocketPoolSize()
	{
		return socketPoolSize;
	}
	
	public static void removeHost(String plugin)
	{
		// Walks backwards so every entry for the plugin is removed without skipping shifted
		// elements.
		for ( int i = SocketManager.plugins.size() - 1; i >= 0; i-- )
		{
			try
			{
				
				if ( plugin.equals( (String) SocketManager.plugins.elementAt( i ) ) && (hosts.size() > 0 && ports.size() > 0))
				{
					String ipAddr = (String)hosts.elementAt(i);
					int port = ((Integer)ports.elementAt(i)).intValue();
					hosts.removeElementAt( i );
					ports.removeElementAt( i );
					SocketManager.plugins.removeElementAt(i);
					INISAFECore.CoreLogger( INISAFECore.DEBUG, "Socket Pool 제거 - " + ipAddr + ":" + port + ", plugin : " + plugin);
				}
			}
			catch ( Exception ex )
			{
				INISAFECore.CoreLogger(INISAFECore.WARN, "removeHost : " + ex.toString());

				// Any error here clears all hosts, ports, plugins and pooled sockets, not just
				// this plugin's entries.
				resetVectors();
			}
		}
	}
	/**
	 * Removes only the first entry matching host and port, whichever plugin owns it.
	 */
	public static void removeHost(String ipAddr, int port)
	{
		for ( int i = 0; i < hosts.size(); i++ )
		{
			try
			{
				if ( ipAddr.equals( (String) hosts.elementAt( i ) ) && ( (Integer) ports.elementAt( i ) ).intValue() == port )
				{
					String plugin = (String)SocketManager.plugins.elementAt(i);
					hosts.removeElementAt( i );
					
					ports.removeElementAt( i );
					SocketManager.plugins.removeElementAt(i);
					INISAFECore.CoreLogger( INISAFECore.DEBUG, "Socket Pool 제거 - " + ipAddr + ":" + port + ", plugin : " + plugin);
					return;
				}
			}
			catch ( Exception ex )
			{
				INISAFECore.CoreLogger(INISAFECore.WARN, "removeHost : " + ex.toString());

				resetVectors();
			}
		}
	}
    
	/**
     * Socket 유지 시간을 설정한다.
     * 
     * @param aliveTime Socket 유지시간
     */
	public static void setSocketAliveTime(int aliveTime)
	{
		socketAliveTime = aliveTime;
	}
	
	/**
     * Socket Pool 갯수를 설정한다.
     * 
     * @param poolSize Socket Pool 갯수
     */
	public static void setSocketPoolSize(int poolSize)
	{
		socketPoolSize = poolSize;
	}
    
	public static void startPool()
	{
		// Same replacement pattern as SafeThreadManager.startManager: flag the old instance, wait
		// one loop interval, interrupt it, then start a new one.
		if ( instance != null )
		{
			if ( instance.stop == false )
			{
				try
				{
					instance.stop = true;
					
					Thread.sleep( 1500 );
					
					instance.destroy();
					
					instance = null;
				}
				catch ( Exception ex ) {}
			}
		}
		
		instance = new SocketManager();
		
		instance.setName( "Socket Manager" );
		
		instance.stop = false;
		
		instance.start();
	}
	
	public static void stopPool()
	{
		if ( instance != null )
		{
			instance.stop = true;
		}
		
		instance = null;
	}
 
    @Override
    public void run()
    {
    	ConnectionInfo ci = null;
    	
    	while ( stop == false )
    	{
    		synchronized ( hosts )
    		{
    			String ipAddr = null;
    			
    			int port = 0;
    			
    			// The host count is taken once under the hosts lock, and both passes below use it.
    			int top = hosts.size();
    			
    			int[] pool_size = new int[top];
    			
    			for ( int i = 0; i < top; i++ )
    			{
    				pool_size[i] = 0;
        			
        			ipAddr = (String) hosts.elementAt( i );
        			
        			port = ( (Integer) ports.elementAt( i ) ).intValue();
        			
        			synchronized( sockets )
        			{
	        			for ( int j = sockets.size() - 1; j >= 0; j-- )
	        			{
	        				ci = (ConnectionInfo) sockets.elementAt( j );
	        				
	        				// Entries that are neither pending (creationTime -1) nor still valid
	        				// are closed and dropped. Pending ones count toward the pool, so a
	        				// slow connect is not duplicated.
	        				if ( ci.isReady() == false && ci.isValid() == false )
	        				{
	        					ci.destory();
	        					sockets.removeElementAt( j );
	        				}
	        				else
	        				{
	        					if ( ci.getIPAddr() != null )
	        					{
		        					if ( ci.getIPAddr().equals( ipAddr ) )
		        					{
		        						if ( ci.getPort() == port )
		        						{
		        							pool_size[i]++;
		        						}
		        					}
	        					}
	        				}
	        			}
        			}
    			}
    			for ( int i = 0; i < top; i++ )
    			{
        			ipAddr = (String) hosts.elementAt( i );
        			
        			port = ( (Integer) ports.elementAt( i ) ).intValue();
        			
    				// With socketPoolSize 5 and 2 entries counted for this endpoint, 3 new
    				// connections are started. When the count already meets the size, none are
    				// started.
    				for ( int j = 0; j < socketPoolSize - pool_size[i]; j++ )
    				{
    					try
    					{
    						ci = new ConnectionInfo( ipAddr, port );
    						
    						// init starts the connecting thread; the socket becomes usable only
    						// once its run method sets creationTime.
    						ci.init();
    						
    						sockets.addElement( ci );

    					}
    					catch ( Exception ex ) {}
    				}
    			}
    			
    		}
    		
    		try
    		{
    			Thread.sleep( 1500 );
    		}
    		catch ( Exception ex ) {}
    	}
    }
}
