/*
 * Click listener that forwards the clicked view to BCMainSettingInfoDetailActivity.onConnectClick.
 * onClick and invoke route through dispatch2. Only the case matching the code's remainder, by a
 * divisor from RandomSource2.nextInt(), makes the call.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

/**
 * 앱카드 연결하기
 * */
public final class SettingInfoDetailClickListener implements View.OnClickListener {

	public final BCMainSettingInfoDetailActivity activity;

	public SettingInfoDetailClickListener(BCMainSettingInfoDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		dispatch2(260796, view);
	}


	public Object invoke(int d, Object... args) {
		return dispatch2(d, args);
	}

	private Object dispatch2(int d, Object... args) {
		switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 2824:
			final View view = (View) args[0];
			activity.onConnectClick(view);
			return null;

		}
		return null;
	}


}
