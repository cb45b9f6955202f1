package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The location-settings prompt was declined: the activity closes when the caller asked for it.
 */
public class FinishOnClickListener2 implements DialogInterface.OnClickListener {
	public final boolean finishOnSettings;
	public final Activity activity;

	// tracker: the prompt's owner, which needs nothing back
	public FinishOnClickListener2(LocationTracker tracker, boolean finishOnSettings, Activity activity) {
		this.finishOnSettings = finishOnSettings;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The dialog is dismissed in both cases. finish() follows only when finishOnSettings is
		// set.
		dialog.dismiss();
		if (finishOnSettings) {
			activity.finish();
		}
	}
}
