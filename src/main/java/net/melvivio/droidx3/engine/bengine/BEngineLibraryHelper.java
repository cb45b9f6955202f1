package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import net.melvivio.d3o.scan.EngineMessageHandler;
import net.melvivio.d3o.scan.EngineSession;
import net.melvivio.d3o.scan.StringDecoder;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineLibraryHelper;
import net.melvivio.droidx3.engine.ScanResult;

/**
 * The engine as the library service uses it: the engine helper, with the accessors that the
 * library's scan thread, session and message handler call.
 */
public class BEngineLibraryHelper extends BEngineHelper implements IEngineLibraryHelper {

	// the observer registered last
	public static EngineResultObserver getCallback(BEngineLibraryHelper helper) {
		// This is the observer registered last, or null when there are none.
		ArrayList observers = getObservers();
		return observers.isEmpty() ? null : (EngineResultObserver) observers.get(observers.size() - 1);
	}

	public static int getUpdateFileSize(BEngineLibraryHelper helper) {
		return getPatternSize();
	}

	// the bundled pattern files are the engine's backup
	public static Context getEngineBackup(BEngineLibraryHelper helper) {
		// Returns the app context from which the bundled pattern files are extracted.
		return getAppContext(helper);
	}

	public static void restoreEngine(BEngineLibraryHelper helper, Context context) {
		extractAssetsFor(helper, context);
	}

	public static HashMap getRootingInfo(BEngineLibraryHelper helper) {
		// getRootingInfo and getRootingEvents return the same cache, which ValueDecoder clears
		// before rerunning a rooting scan.
		return getResponseCache(helper);
	}

	public static HashMap getRootingEvents(BEngineLibraryHelper helper) {
		return getResponseCache(helper);
	}

	public static int getStopState() {
		return getActionState();
	}

	public void setActionStop(int state, String reason) {
		// The reason is written as trace output before the state changes.
		DXLog.LOGT(StringDecoder.decode(""), reason);
		setActionState(state);
	}

	public static int getScanOption(BEngineLibraryHelper helper) {
		return getFallbackMode(helper);
	}

	public static ScanResult parseScanResult(BEngineLibraryHelper helper, String output, ScanResult result) {
		return parseScanResultFor(helper, output, result);
	}

	public static void postProgress(BEngineLibraryHelper helper, EngineSession session) {
		// Each call creates a new handler on the main looper. The session is handled later on the
		// main thread, not before this method returns.
		new EngineMessageHandler(helper, Looper.getMainLooper(), session).sendEmptyMessage(0);
	}

	public static String lookup(BEngineLibraryHelper helper, String url) {
		return fetchVersion(url);
	}

	public static boolean isEngineReady(BEngineLibraryHelper helper) {
		return isLibraryReady();
	}

	// runs the engine update; the result is the update's result code
	public static int runContextScan(BEngineLibraryHelper helper, Context context) {
		// Despite the name, this runs the engine update and returns the update's result code.
		return performUpdate(helper, context);
	}

	public static boolean isExcludedInstaller(BEngineLibraryHelper helper, String installerPackage) {
		return isFilteredPackageFor(helper, installerPackage);
	}

	public static void appendPackageDetails(BEngineLibraryHelper helper, PackageManager pm, String packageName,
			StringBuilder builder) throws PackageManager.NameNotFoundException {
		// NameNotFoundException propagates to the caller when the package is not installed.
		collectPermissionsFor(helper, pm, packageName, builder);
	}
}
