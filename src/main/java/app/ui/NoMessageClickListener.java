package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

/** The empty message box's link: opens the push settings while they are off. */
public final class NoMessageClickListener implements View.OnClickListener {
	public final BCPushActivity activity;

	public NoMessageClickListener(BCPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onReceiptTabClick(v);
	}
}
