package net.melvivio.droidx3.engine;

import android.content.Context;

import java.util.ArrayList;

/**
 * The engine's actions; the forms with a package name note which host asked for them.
 */
public interface IEngineHelper {

	void registerObserver(Context context, EngineResultObserver observer);

	void removeObserver(String packageName);

	void removeObserver(EngineResultObserver observer);

	boolean updateEngine(String packageName);

	boolean updateEngine();

	boolean scanAllFiles(String packageName);

	/**
	 * ValueDecoder calls this form to rerun a full file scan after restoring the pattern files.
	 */
	boolean scanAllFiles();

	/**
	 * ValueDecoder reruns this with true after a restore.
	 */
	boolean scanInstalledPackages(boolean scanSystemApps);

	boolean scanInstalledPackages(String packageName, boolean scanSystemApps);

	boolean checkRooting(String packageName);

	boolean checkRooting();

	boolean checkRootingEx(String packageName);

	boolean checkRootingEx();

	boolean scanDirectories(String packageName, ArrayList<String> directories);

	boolean scanDirectories(ArrayList<String> directories);

	boolean scanOneDirectory(String directory);

	boolean scanOneDirectory(String packageName, String directory);

	/**
	 * On a rerun, ValueDecoder passes the scanned item from ScanState as notifyPackage, with
	 * auto-complete on.
	 */
	void scanOnePackage(String notifyPackage, boolean isAutoComplete);

	void scanOnePackage(String packageName, String notifyPackage, boolean isAutoComplete);

	/**
	 * On a rerun, ValueDecoder passes the scanned item from ScanState as the file path.
	 */
	void scanOneFile(String filePath);

	void scanOneFile(String packageName, String filePath);

	boolean actionStop();

	String getCurrentLocalPatternVersion();

	String getCurrentServerPatternVersion();

	int getStateCurrentRunningAction();

	void passExtraIntArrayValueToObserver(int msg_What, String packageName, int[] scanedItems);
}
