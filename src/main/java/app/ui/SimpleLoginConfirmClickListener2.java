/*
 * Click listener that routes each click on its view into the simple login confirm activity's
 * onCertClick, passing the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;

public final class SimpleLoginConfirmClickListener2 implements View.OnClickListener {
	public final BCSimpleLoginConfirmActivity activity;

	public SimpleLoginConfirmClickListener2(BCSimpleLoginConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onCertClick(v);
	}

}
