/*
 * Resizes the adapter's expanded layout on this handler's thread, using the message's what value
 * as the new height in pixels. The layout's parent must be a LinearLayout, or the parameter cast
 * fails.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutHeightHandler extends Handler {
    public final UseBenefitAdapter adapter;

    LayoutHeightHandler(UseBenefitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what of 0 hides the layout and 1 shows it. Any other value changes only the height:
        // what 120 sets a height of 120 and leaves visibility as it was.
        if (msg.what == 0) {
            adapter.expandedLayout.setVisibility(View.GONE);
        }
        if (msg.what == 1) {
            adapter.expandedLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adapter.expandedLayout.getLayoutParams();
        params.height = msg.what;
        adapter.expandedLayout.setLayoutParams(params);
    }
}
