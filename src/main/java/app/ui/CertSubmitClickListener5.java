/*
 * Forwards each click on the view it is attached to into the cert submit activity's onDialogClick,
 * along with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public final class CertSubmitClickListener5 implements View.OnClickListener {
	
	public final BCCertSubmitActivity activity;

	public CertSubmitClickListener5(BCCertSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onDialogClick(v);
	}
}
