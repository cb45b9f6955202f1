/*
 * RelativeLayout that sets FLAG_SECURE on its host activity's window while attached and clears it
 * on detach. It does either only while SessionState.isReady() is false and the context is an
 * Activity. Each callback passes a fixed code to handle, and the remainder against the DispatchKey
 * divisor selects case 4 or case 5.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class SecureRelativeLayout extends RelativeLayout {

	public SecureRelativeLayout(Context context) {
		super(context);
	}

	public SecureRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SecureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// Routes an operation code to its implementation.
	private Object handle(int code, Object... args) {
		switch (code % (0x5a775ccf ^ DispatchKey.value())) {
			case 4:
				super.onAttachedToWindow();
				// FLAG_SECURE applies to the whole window, so clearing it on detach lifts it for
				// the entire activity and not just this layout.
				if(!SessionState.isReady() && getContext() instanceof Activity) {
					((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}
				break;
			case 5:
				super.onDetachedFromWindow();
				if(!SessionState.isReady() && getContext() instanceof Activity) {
					((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}
				break;
			default:
				return null;
		}
		return null;
	}

	@Override
	protected void onAttachedToWindow() {
		handle(114107);
	}

	@Override
	protected void onDetachedFromWindow() {
		handle(148835);
	}

	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}
}
