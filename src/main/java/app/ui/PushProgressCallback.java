package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

public class PushProgressCallback implements Dispatchable {

	public final BCPushActivity activity;

	public PushProgressCallback(BCPushActivity activity) {
		this.activity = activity;
	}

	// Routes an operation code to its implementation.
	private Object handle(int i, Object... os) {
		switch (i % (0x5a775ccf ^ DispatchKey.value())) {
			case 4953:
				activity.closeProgress();
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object dispatch(int i, Object... os) {
		return handle(i, os);
	}

	@Override
	public void dispose() {
		handle(267886);
	}
}
