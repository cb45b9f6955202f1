/*
 * Sends button clicks to BCNoticeActivity.onOkClick. onClick hands a fixed code and the view to
 * handle, which reduces the code modulo the DispatchKey-derived divisor and acts only on remainder
 * 2824. dispatch exposes the same routing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;

public final class NoticeClickListener implements View.OnClickListener {

	public final BCNoticeActivity activity;

	public NoticeClickListener(BCNoticeActivity activity) {
		this.activity = activity;
	}

	// Routes an operation code to its implementation.
	private Object handle(int code, Object... args) {
		switch (code % (0x5a775ccf ^ DispatchKey.value())) {
			case 2824: {
				View v = (View) args[0];
				activity.onOkClick(v);
				return null;
			}
			default:
				return null;
		}
	}

	@Override
	public final void onClick(View v) {
		handle(235991, v);
	}

	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}
}
