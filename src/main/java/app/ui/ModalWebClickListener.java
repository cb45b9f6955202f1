/*
 * Click listener that forwards every click, together with its view, to the modal web activity's
 * clickThree.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCModalWebActivity;

public final class ModalWebClickListener implements View.OnClickListener {
	public final BCModalWebActivity activity;
	public ModalWebClickListener(BCModalWebActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.clickThree(v);
	}
}
