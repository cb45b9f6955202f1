/*
 * Dispatchable whose dispose passes a fixed code to handle. handle calls closeProgress on
 * BCPushActivity only when the remainder against the DispatchKey divisor is 4953, and does nothing
 * for any other remainder.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

public class PushProgressCallback implements Dispatchable {

	public final BCPushActivity activity;

	public PushProgressCallback(BCPushActivity activity) {
		this.activity = activity;
	}

	// Routes an operation code to its implementation.
	private Object handle(int code, Object... args) {
		switch (code % (0x5a775ccf ^ DispatchKey.value())) {
			case 4953:
				activity.closeProgress();
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}

	@Override
	public void dispose() {
		handle(267886);
	}
}
