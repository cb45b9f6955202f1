package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 펼침/접힘 시 adapter > expandedLayout 의 높이를 조정
 */
public class LayoutHandler extends Handler {
    public final UseInfoAdapter2 adapter;

    LayoutHandler(UseInfoAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // msg.what is both flag and height. 0 hides the layout, 1 shows it, and any value, e.g.
        // 240, becomes the height in pixels.
        if (msg.what == 0) {
            adapter.expandedLayout.setVisibility(View.GONE);
        }

        if (msg.what == 1) {
            adapter.expandedLayout.setVisibility(View.VISIBLE);
        }

        // The cast assumes a LinearLayout parent. Any other parent throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adapter.expandedLayout.getLayoutParams();
        layoutParams.height = msg.what;
        adapter.expandedLayout.setLayoutParams(layoutParams);
    }
}
