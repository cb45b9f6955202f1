/*
 * Global layout listener for BCMainSettingInfoActivity. Each callback goes through dispatch2,
 * whose matching case animates zoneLayout's translationX to connectButton's current width. The
 * width is read when the callback fires, after layout. The listener does not remove itself, so the
 * animation is issued again on every global layout pass.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoActivity;

/**
 * 내정보 화면 - 레이아웃 완료 시 슬라이드 뷰를 연결 버튼 너비만큼 이동
 * */
public class SettingInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	public final BCMainSettingInfoActivity activity;
	
	public SettingInfoLayoutListener(BCMainSettingInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		dispatch2(375022);
	}

	public Object invoke(int d, Object... args) {
		return dispatch2(d, args);
	}

	private Object dispatch2(int d, Object... args) {
		switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 2947:
			activity.zoneLayout.animate()
			.translationX(activity.connectButton.getWidth());
			return null;
		}
		return null;
	}

}
