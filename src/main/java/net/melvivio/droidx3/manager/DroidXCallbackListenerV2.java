package net.melvivio.droidx3.manager;

import java.util.Map;

/**
 * The host's listener for what the library service reports.
 */
public interface DroidXCallbackListenerV2 {

	void callbackInit(int resultCode);

	void measureUpdateEngine(String info);

	/**
	 * progressPercent is a percentage.
	 */
	void updateProgress(int progressPercent, String info);

	void callbackUpdate(int resultCode);

	void callbackRealTimeMalware(int resultCode);

	void callbackMalware(int resultCode);

	void callbackMalwareResult(int resultCode, int resultValue, Map lstResult);

	/**
	 * This must still be implemented, because the annotation does not remove it from the
	 * interface.
	 */
	@Deprecated
	void callbackDetailMalware(int id);

	void callbackRoot(int rootingStatus);
}
