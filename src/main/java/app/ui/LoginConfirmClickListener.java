/*
 * Forwards a view click to the activity's onPhoneClick method through a private switch keyed by a
 * fixed id; invoke exposes the same switch to other callers.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;

public final class LoginConfirmClickListener implements View.OnClickListener {


	public LoginConfirmClickListener(BCSimpleLoginConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		dispatch(146693, v);
	}

	/**
	 * Only a remainder of 2824 calls onPhoneClick, with the first argument cast to View; any other
	 * remainder does nothing and returns null.
	 */
	private final Object dispatch(int opaque, java.lang.Object... androidThis) {
			switch (opaque%(0x5a775ccf ^ RandomSource2.nextInt())) {


				case 2824:
					activity.onPhoneClick((View)androidThis[0]);
					return null;

			}
		return null;
	}

	/**
	 * Callers choose their own id here, so a View must come first in the arguments.
	 */
	public Object invoke(int opaque, Object... androidThis) {
		return dispatch(opaque, androidThis);
	}

	public final BCSimpleLoginConfirmActivity activity;
}
