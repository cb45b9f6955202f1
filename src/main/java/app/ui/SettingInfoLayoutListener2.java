/*
 * On a global layout pass, animates the activity's detailPanel along X to an offset equal to
 * contentView's current width. onGlobalLayout sends a fixed code with no arguments, and only a
 * remainder of 2947 under the runtime key starts the animation.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

public class SettingInfoLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    
	public final BCMainSettingInfoDetailActivity activity;

	public SettingInfoLayoutListener2(BCMainSettingInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2947: {
			// The width is read inside the layout callback, so it reflects the measured size. The
			// listener is not removed here, so each layout pass that reaches it starts a new
			// animation.
			activity.detailPanel.animate().translationX(activity.contentView.getWidth());
			return null;
		}
		default:
			return null;
		}
	}

	@Override
	public void onGlobalLayout() {
		 dispatch(102167);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
