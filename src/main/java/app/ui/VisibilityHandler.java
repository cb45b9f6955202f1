/*
 * Treats msg.what as both a command and a pixel height for the adapter's expandedLayout: 0 hides
 * it at height 0, 1 shows it at height 1, and any other value, such as 240, only sets the height.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 메시지의 what 값에 따라 뷰를 보이거나 숨기고, 그 값을 뷰의 높이로 설정하는 Handler Class
 *
 */
class VisibilityHandler extends Handler {

	public final UseInfoAdapter4 host;

	VisibilityHandler(UseInfoAdapter4 activity) {
		super();
		this.host = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0)
			host.expandedLayout.setVisibility(View.GONE);

		if (msg.what == 1)
			host.expandedLayout.setVisibility(View.VISIBLE);

		// The cast needs expandedLayout to sit in a LinearLayout parent; any other params type
		// throws ClassCastException.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) host.expandedLayout.getLayoutParams();
		param.height = msg.what;
		host.expandedLayout.setLayoutParams(param);

		return;
	}
}
