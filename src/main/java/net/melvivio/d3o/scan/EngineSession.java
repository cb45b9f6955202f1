/*
 * Holds the state of one engine operation as plain fields behind static getters and setters that
 * take the session as their first argument, with each setter returning the value it stored.
 * EngineMessageHandler reads the message type, result code, result lists, progress values and
 * paths from it, and on a negative result code replaces a result list with a one-element list. A
 * new session starts with message type -1, which the handler routes to its general scan branch,
 * error code -1, update result 0, and every list and path null.
 */
package net.melvivio.d3o.scan;

import java.util.ArrayList;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

/**
 * EngineSession
 * state read by the engine message handler
 */
public class EngineSession {
	public final BEngineLibraryHelper engineHelper;
	private int messageType;
	/**
	 * Negative values are error codes; -100 marks a failed update and disables recovery in the
	 * handler.
	 */
	private int updateResult;
	private ArrayList<ScanResult> scanResults;
	private ArrayList<RootingResult> rootingResults;
	private int resultCount;
	private int progress;
	/**
	 * The handler writes this only when an update ends with -100; otherwise it keeps the -1 set in
	 * the constructor.
	 */
	private int errorCode;
	/**
	 * When non-null, used ahead of the single directory to restart a type -2 scan.
	 */
	private ArrayList<String> directories;
	/**
	 * Current file for progress messages, and the target when a single package or file scan is
	 * restarted.
	 */
	private String filePath;
	private String directory;
		
	public EngineSession(BEngineLibraryHelper engineHelper) {
		this.engineHelper = engineHelper;
		this.progress = 0;
		this.messageType = -1;
		this.errorCode = -1;
		this.scanResults = null;
		this.rootingResults = null;
		this.updateResult = 0;
		this.resultCount = 0;
		this.filePath = null;
		this.directory = null;
		this.directories = null;
	}

	public static int getMessageType(EngineSession s)
	{
		return s.messageType;
	}
	
	public static int setMessageType(EngineSession s, int messageType)
	{
		s.messageType = messageType;
		return s.messageType;
	}
	
	public static int getProgress(EngineSession s)
	{
		return s.progress;
	}
	
	public static int setProgress(EngineSession s, int progress)
	{
		s.progress = progress;
		return s.progress;
	}
			
	public static int getErrorCode(EngineSession s)
	{
		return s.errorCode;
	}
	
	public static int setErrorCode(EngineSession s, int errorCode)
	{
		s.errorCode = errorCode;
		return s.errorCode;
	}
		
	/**
	 * Returned untyped, so the handler casts element 0 to ScanResult when it reads it.
	 */
	public static ArrayList getScanResults(EngineSession s)
	{
		return s.scanResults;
	}
	
	public static ArrayList setScanResults(EngineSession s, ArrayList scanResults)
	{
		s.scanResults = scanResults;
		return s.scanResults;
	}
	
	
	public static ArrayList getRootingResults(EngineSession s)
	{
		return s.rootingResults;
	}
	
	public static ArrayList setRootingResults(EngineSession s, ArrayList rootingResults)
	{
		s.rootingResults = rootingResults;
		return s.rootingResults;
	}
	
	public static int getUpdateResult(EngineSession s)
	{
		return s.updateResult;
	}
	
	public static int setUpdateResult(EngineSession s, int updateResult)
	{
		s.updateResult = updateResult;
		return s.updateResult;
	}
	
	public static int getResultCount(EngineSession s)
	{
		return s.resultCount;
	}
	
	public static int setResultCount(EngineSession s, int resultCount)
	{
		s.resultCount = resultCount;
		return s.resultCount;
	}
	
	public static String getDirectory(EngineSession s)
	{
		return s.directory;
	}
	
	public static String setDirectory(EngineSession s, String directory)
	{
		s.directory = directory;
		return s.directory;
	}	

	public static String getFilePath(EngineSession s)
	{
		return s.filePath;
	}
	
	public static String setFilePath(EngineSession s, String filePath)
	{
		s.filePath = filePath;
		return s.filePath;
	}	
	
	public static ArrayList getDirectories(EngineSession s)
	{
		return s.directories;
	}
	
	public static ArrayList setDirectories(EngineSession s, ArrayList directories)
	{
		s.directories = directories;
		return s.directories;
	}
	
}
