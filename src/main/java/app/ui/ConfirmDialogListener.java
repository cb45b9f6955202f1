/*
 * Responds to a dialog button by recording an analytics action, building an intent from action
 * text decoded at run time, and starting it for result with the request code given at
 * construction. The pressed button is not checked, so every click does the same.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;
	public final int requestCode;
	final LocationTracker tracker;

	public ConfirmDialogListener(LocationTracker tracker, Activity activity, int requestCode) {
		super();
		this.tracker = tracker;
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Analytics.trackAction(ReflectionUtil.transformTextShifted("", (short) (RandomSource3.nextInt2() ^ 0xfffff2a3)), null);
		Intent intent = new Intent(PairKeyDecoder.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffd766), (short) (RandomSource3.nextInt2() ^ 0xffffd29c)));
		try {
			LaunchHook.run();
		} catch (Exception ignored) {}
        activity.startActivityForResult(intent, requestCode);
	}
}
