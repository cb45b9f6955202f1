package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

/**
 * Runs a string lookup through the engine helper on a background thread
 * and reports back to the listener when done.
 */
public class StringLookupThread extends Thread
{
	public final BEngineLibraryHelper engineHelper;
	
	public String input;
	
	public ScanListener<StringLookupThread> callback;
	
	private String result = null;

	public StringLookupThread(BEngineLibraryHelper engineHelper, String input, ScanListener callback)
	{
		this.engineHelper = engineHelper;
		this.input = input;
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		this.result = BEngineLibraryHelper.lookup(engineHelper, this.input);
		
		this.callback.notifyOfThreadComplete(this);		
	}
	
	public String getResult()
	{
		return result;
	}

	
}
