/*
 * Holds engine state as plain fields behind static getters and setters that take the state object
 * first, with each setter returning the value it stored. It carries a message type, error code,
 * update status, scan and rooting result lists, a result type, a scan mode and directory and file
 * paths, alongside a final reference to the engine helper passed at construction. A new instance
 * starts with message type 0, error code and update status -1, result type and scan mode 0, and
 * every list and path null.
 */
package net.melvivio.d3o.scan;

import java.util.ArrayList;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * 
 * Engine state values kept for the engine helper.
 *
 */
public class ScanState
{
	/**
	 * Stored at construction and never reassigned; no method in this class reads it.
	 */
	public final BEngineHelper engineHelper;
	private int messageType;
	private int errorCode;
	private int updateStatus;
	
	/**
	 * The lists are set and returned untyped, so readers must cast each element to its result
	 * type.
	 */
	private ArrayList<ScanResult> scanResults;
	private ArrayList<RootingResult> rootingResults;
	
	private int resultType;
	private int scanMode;
	
	private String directory;
	private String filePath;
	/**
	 * The directory list and the single directory are kept separately; nothing here makes them
	 * exclusive.
	 */
	private ArrayList<String> directories;
	
	public ScanState(BEngineHelper engineHelper)
	{
		this.engineHelper = engineHelper;
		this.messageType = 0;
		this.errorCode = -1;
		this.updateStatus = -1;
		this.scanResults = null;
		this.rootingResults = null;
		this.resultType = 0;
		this.scanMode = 0;
		
		this.directory = null;
		this.filePath = null;
		this.directories = null;
	}

	public static int getMessageType(ScanState s)
	{
		return s.messageType;
	}

	public static int setMessageType(ScanState s, int messageType)
	{
		s.messageType = messageType;
		return s.messageType;
	}
	
	public static int getErrorCode(ScanState s)
	{
		return s.errorCode;
	}

	public static int setErrorCode(ScanState s, int errorCode)
	{
		s.errorCode = errorCode;
		return s.errorCode;
	}
	
	public static int getUpdateStatus(ScanState s)
	{
		return s.updateStatus;
	}

	public static int setUpdateStatus(ScanState s, int updateStatus)
	{
		s.updateStatus = updateStatus;
		return s.updateStatus;
	}	
	
	public static ArrayList getRootingResults(ScanState s)
	{
		return s.rootingResults;
	}

	public static ArrayList setRootingResults(ScanState s, ArrayList rootingResults)
	{
		s.rootingResults = rootingResults;
		return s.rootingResults;
	}
	
	public static ArrayList getScanResults(ScanState s)
	{
		return s.scanResults;
	}

	/**
	 * Stores the given list reference itself, so passing null clears it.
	 */
	public static ArrayList setScanResults(ScanState s, ArrayList scanResults)
	{
		s.scanResults = scanResults;
		return s.scanResults;
	}	
	
	public static int getResultType(ScanState s)
	{
		return s.resultType;
	}

	public static int setResultType(ScanState s, int resultType)
	{
		s.resultType = resultType;
		return s.resultType;
	}
	
	public static int getScanMode(ScanState s)
	{
		return s.scanMode;
	}
	
	public static int setScanMode(ScanState s, int scanMode)
	{
		s.scanMode = scanMode;
		return s.scanMode;
	}			
	
	public static String getDirectory(ScanState s)
	{
		return s.directory;
	}
	
	public static String setDirectory(ScanState s, String directory)
	{
		s.directory = directory;
		return s.directory;
	}
	
	public static String getFilePath(ScanState s)
	{
		return s.filePath;
	}
	
	public static String setFilePath(ScanState s, String filePath)
	{
		s.filePath = filePath;
		return s.filePath;
	}	
	
	public static ArrayList getDirectories(ScanState s)
	{
		return s.directories;
	}
	
	public static ArrayList setDirectories(ScanState s, ArrayList directories)
	{
		s.directories = directories;
		return s.directories;
	}	
	

}
