/*
 * Forwards clicks to a BCCertGetActivity. onClick routes the clicked view through routeCertGet
 * under a fixed id, and the matching branch passes it to the activity's onSubmitButtonClick.
 * dispatch routes any other id the same way.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;

public final class CertGetClickListener implements View.OnClickListener {
	public final BCCertGetActivity activity;
	
	public CertGetClickListener(BCCertGetActivity activity) {
		this.activity = activity;
	}
	
	private Object routeCertGet(int id, Object... args) {
		// Any remainder other than the one handled case does nothing and returns null.
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2824: {
				View view = (View) args[0];
				activity.onSubmitButtonClick(view);
				return null;
			}
			default:
				return null;
		}
	}
	
	@Override
	public final void onClick(View cursor) {
		routeCertGet(360016, cursor);
	}
	
	public Object dispatch(int id, Object... args) {
		return routeCertGet(id, args);
	}
	
}
