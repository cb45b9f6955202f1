package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Sets the height of the adapter's open row to each message's what; 0 hides the row, 1 shows it.
 */
class VisibilityHandler2 extends Handler {

	public final UseInfoAdapter adapter;

	VisibilityHandler2(UseInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.what is both a visibility code and a pixel height.
		super.handleMessage(msg);
		// 0 hides the row and gives it zero height.
		if (msg.what == 0)
			adapter.expandedLayout.setVisibility(View.GONE);

		// 1 shows the row at a height of one pixel.
		if (msg.what == 1)
			adapter.expandedLayout.setVisibility(View.VISIBLE);

		// Throws ClassCastException unless the row sits in a LinearLayout.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) adapter.expandedLayout.getLayoutParams();
		// Other values change only the height and leave visibility as it was.
		param.height = msg.what;
		adapter.expandedLayout.setLayoutParams(param);
	}
}
