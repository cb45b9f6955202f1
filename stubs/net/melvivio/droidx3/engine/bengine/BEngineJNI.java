/*
 * Stand-in for the anti-malware engine's native bridge (a JNI library that is not available here).
 * No native library is packaged, so LoadLibrary reports that none loaded and the engine helper takes its
 * own "library not loaded" path. The data directory prefix and the event listener go to the library, so
 * here nothing takes them; the version reads as none installed and the pattern size as 0. The native entry
 * points fail as a native method fails when its library is not loaded.
 */
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;

import net.melvivio.d3o.scan.EngineEventListener;

public class BEngineJNI {
	public static boolean LoadLibrary(Context context) {
		return false;
	}

	public static void SetDataDirPreFix(String prefix) {
	}

	public static void setListener(EngineEventListener eventListener) {
	}

	// no pattern installed
	public static String GetVersion(String key, int option) {
		return "";
	}

	public static int MeasurePatternSize(int option) {
		return 0;
	}

	public static String UpdateEngine(BEngineHelper helper, String pattern, String address, int port, String key,
			int maxSeconds, String info) {
		throw notLoaded();
	}

	public static String RootingCheck(Context context, int option) {
		throw notLoaded();
	}

	public static void RootingCheckEx(int option) {
		throw notLoaded();
	}

	public static void PackageBuild(int mode, String entry) {
		throw notLoaded();
	}

	public static void SetFolderList(String folders) {
		throw notLoaded();
	}

	public static String ScanPackage(String path, int option) {
		throw notLoaded();
	}

	public static String CountObjects(int mode) {
		throw notLoaded();
	}

	public static void ScanObjectsThread(int mode, int option) {
		throw notLoaded();
	}

	public static String GetEngineStatus(int state) {
		throw notLoaded();
	}

	private static UnsatisfiedLinkError notLoaded() {
		return new UnsatisfiedLinkError("engine library not loaded");
	}
}
