package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Runs a string lookup on a background thread and reports back to the
 * listener when done.
 */
public class LookupThread extends Thread
{
	public String input;
	
	public ScanListener<LookupThread> callback;
	
	private String result = null;
	
	public String getResult()
	{
		return result;
	}

	public LookupThread(String input, ScanListener<LookupThread> callback)
	{
		this.input = input;
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		this.result = BEngineHelper.fetchVersion(this.input);
		
		this.callback.notifyOfThreadComplete(this);		
	}
	
}
