/*
 * Sets the expanded layout's visibility and height from a message, using msg.what as the height in
 * pixels.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 펼침/접힘 시 owner > expandedLayout 의 높이를 조정
 */
public class CollapseHandler extends Handler {
    public final UseInfoDetailAdapter owner;

    /**
     * Package-private, so only code in app.ui can build one for an adapter.
     */
    CollapseHandler(UseInfoDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            owner.expandedLayout.setVisibility(View.GONE);
        }

        if (msg.what == 1) {
            owner.expandedLayout.setVisibility(View.VISIBLE);
        }

        // The cast assumes the layout sits inside a LinearLayout; any other parent's params throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)owner.expandedLayout.getLayoutParams();
        // msg.what 240 leaves visibility as it is and sets the height to 240; 0 hides the layout
        // and sets the height to 0.
        layoutParams.height = msg.what;
        owner.expandedLayout.setLayoutParams(layoutParams);
    }
}
