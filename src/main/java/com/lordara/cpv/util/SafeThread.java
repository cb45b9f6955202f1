/*
 * A Thread that records when it was created and started and, except for the no-argument
 * constructor, registers itself in SafeThreadManager's list so it can be tracked and stopped.
 */
package com.lordara.cpv.util;

public class SafeThread extends Thread
{
	public long creationTime = -1;
	
	public long startTime = -1;
	
	/**
	 * Unlike the other constructors this one does not register with SafeThreadManager; both
	 * manager classes extend SafeThread through it.
	 */
	public SafeThread()
	{
		super();
		
		creationTime = System.currentTimeMillis();
	}
	
	public SafeThread(Runnable runnable)
	{
		super(runnable);
		
		creationTime = System.currentTimeMillis();
		
		SafeThreadManager.addThread( this );
	}
	
	public SafeThread(Runnable runnable, String name)
	{
		super(runnable, name);
		
		creationTime = System.currentTimeMillis();
		
		SafeThreadManager.addThread( this );
	}
	
	public SafeThread(String name)
	{
		super(name);
		
		creationTime = System.currentTimeMillis();
		
		SafeThreadManager.addThread( this );
	}
	
	public SafeThread(ThreadGroup group, Runnable runnable)
	{
		super(group, runnable);
		
		creationTime = System.currentTimeMillis();
		
		SafeThreadManager.addThread( this );
	}
	
	public SafeThread(ThreadGroup group, Runnable runnable, String name)
	{
		super(group, runnable, name);
		
		creationTime = System.currentTimeMillis();
		
		SafeThreadManager.addThread( this );
	}
	
	public SafeThread(ThreadGroup group, String name)
	{
		super(group, name);
		
		creationTime = System.currentTimeMillis();
		
		SafeThreadManager.addThread( this );
	}
	
	public long getCreationTime()
	{
		return creationTime;
	}
	
	public long getStartTime()
	{
		return startTime;
	}
	
	/**
	 * Ends the thread after its stop flag was set: wakes it from its sleep (Thread.destroy is gone).
	 */
	public void destroy()
	{
		interrupt();
	}
	
	@Override
	public void start()
	{
		// startTime is set before the thread begins running, so run code always sees it.
		startTime = System.currentTimeMillis();
		
		super.start();
	}
}
