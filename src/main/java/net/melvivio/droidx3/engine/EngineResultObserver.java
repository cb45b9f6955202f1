package net.melvivio.droidx3.engine;

import java.util.List;

/**
 * Receives what the engine reports.
 */
public interface EngineResultObserver {

	String getPackageName();

	void startEngineAction(int nCommand);

	void onInitializeComplete(int nRet);

	void onUpdateComplete(int nRet);

	/**
	 * ValueDecoder passes the pattern size as both values.
	 */
	void onMeasureEngineUpdateFileSize(int da, int st);

	/**
	 * current and total are the progress counts, and message names the current item.
	 */
	void onProgressVirusScan(int current, int total, String message);

	/**
	 * result is null when the scan produced no results.
	 */
	void onSingleScanComplete(ScanResult result);

	void onScanComplete(List<ScanResult> scanResults);

	void onRootingCheckComplete(List<RootingResult> rRes);

	void onRootingScanComplete(List<RootingResult> rList);

	void onReceiveExtraIntArrayValue(int status, String key, int[] array);
}
