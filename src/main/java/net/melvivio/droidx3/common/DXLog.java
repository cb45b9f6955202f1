package net.melvivio.droidx3.common;

import android.util.Log;

/**
 * SDK log output; written only while the log view option is on.
 */
public class DXLog {

	public static void LOGD(String tag, String msg) {
		if (GlobalValues.getDXLogView()) {
			// String.valueOf turns a null message into "null" instead of passing null to Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void LOGE(String tag, String msg) {
		if (GlobalValues.getDXLogView()) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void LOGI(String tag, String msg) {
		if (GlobalValues.getDXLogView()) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void LOGW(String tag, String msg) {
		if (GlobalValues.getDXLogView()) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	// trace output
	public static void LOGT(String tag, String msg) {
		LOGT(tag, msg, 0);
	}

	// trace output; depth > 0 appends the calling method
	public static void LOGT(String tag, String msg, int depth) {
		if (GlobalValues.getDXLogView()) {
			if (depth > 0) {
				// In the stack, 0 is this method and 1 its caller. A depth beyond the stack leaves
				// the message unchanged.
				StackTraceElement[] stack = new Throwable().getStackTrace();
				if (stack.length > depth) {
					msg = stack[depth].getMethodName() + " " + msg;
				}
			}
			Log.v(tag, String.valueOf(msg));
		}
	}
}
