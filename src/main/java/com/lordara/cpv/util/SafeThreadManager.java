/*
 * Keeps a shared list of registered threads. A single background instance removes finished threads
 * every 1.5 seconds until its stop flag is set. allStop halts every listed thread and empties the
 * list.
 */
package com.lordara.cpv.util;

import java.util.Vector;

/**
 * SafeThreadManager.java<br /><br />
 * Thread 관리를 위한 Thread<br />
 */
public class SafeThreadManager extends SafeThread
{
	public boolean stop = false;
	
	public static SafeThreadManager instance = null;
	
	/**
	 * Static and shared by all callers. The sweep locks it, and Vector's own methods are
	 * synchronized individually.
	 */
	public static Vector threads = new Vector();
	
	/**
	 * 새로운 Thread를 Pool에 추가한다.
	 * 
	 * @param thread 새로운 Thread 객체
	 */
	public static void addThread(SafeThread thread)
	{
		threads.add( thread );
	}
	
	/**
	 * Pool에 등록된 모든 Thread를 중지한다.
	 */
	public static void allStop()
	{
		Thread thread = null;
		
		for ( int i = 0; i < threads.size(); i++ )
		{
			thread = (Thread) threads.elementAt( i );
			
			if ( thread != null )
			{
				try
				{
					// Any exception from stop is ignored, so the list is cleared even if some
					// threads keep running.
					thread.stop();
				}
				catch ( Exception ex ) {}
			}
		}
		
		threads.clear();
	}
	
	/**
	 * Thread 관리자를 실행한다.
	 */
	public static void startManager()
	{
		// A running manager is told to stop, then given one 1500 ms sweep interval to notice the
		// flag before it is interrupted and replaced.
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
		
		instance = new SafeThreadManager();
		
		instance.setName( "Safe Thread Manager" );
		
		instance.stop = false;
		
		instance.start();
	}
	
	/**
	 * Thread 관리자를 중지한다.
	 */
	public static void stopManager()
	{
		if ( instance != null )
		{
			instance.stop = true;
		}
		
		// The old instance leaves its loop only after its current sleep ends.
		instance = null;
	}
	
	@Override
	public void run()
	{
		Thread thread = null;
		
		while ( stop == false )
		{
			synchronized ( threads )
			{
				// Walks backwards so removing an element does not shift the ones still to be
				// checked.
				for ( int i = threads.size() - 1; i >= 0; i-- )
				{
					thread = (Thread) threads.elementAt( i );
					
					if ( thread != null )
					{
						if ( thread.isAlive() == false )
						{
							threads.removeElementAt( i );
						}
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
