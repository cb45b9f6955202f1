package net.melvivio.droidx3.engine;

import android.content.Context;

/**
 * The engine as the library service drives it.
 */
public interface IEngineLibraryHelper {

	/**
	 * These are a subset of IEngineHelper's actions, all in the forms without a package name.
	 */
	void registerObserver(Context context, EngineResultObserver observer);

	void removeObserver(EngineResultObserver observer);

	boolean updateEngine();

	boolean scanInstalledPackages(boolean scanSystemApps);

	boolean scanAllFiles();

	boolean scanOneDirectory(String directory);

	void scanOneFile(String filePath);

	void scanOnePackage(String notifyPackage, boolean isAutoComplete);

	boolean checkRooting();

	boolean checkRootingEx();

	boolean actionStop();
}
