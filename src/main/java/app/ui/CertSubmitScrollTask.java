/*
 * Runnable that, when run on the UI thread, scrolls the activity's submitScroll view to its top
 * through fullScroll(FOCUS_UP).
 */
package app.ui;

import android.widget.ScrollView;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public class CertSubmitScrollTask implements Runnable {
	public final BCCertSubmitActivity activity;

	public CertSubmitScrollTask(BCCertSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitScroll.fullScroll(ScrollView.FOCUS_UP);
	}
}
