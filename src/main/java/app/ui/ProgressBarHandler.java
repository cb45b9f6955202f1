/*
 * Resizes the adapter's expandedLayout on each message through a code-keyed handler: what 0 hides
 * it, what 1 shows it, and the what value then becomes the layout height.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 목적: TransDetailAdapter의 레이아웃 표시 상태와 높이를 메시지로 갱신하는 핸들러.
 * message.what 값에 따라 visibility를 바꾸고 그 값을 높이로 설정한다.
 */
public class ProgressBarHandler extends Handler {
    public final TransDetailAdapter adapter;

    ProgressBarHandler(TransDetailAdapter adapter) {
        this.adapter = adapter;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2:
                {
                    Message msg = (Message) args[0];
                    super.handleMessage(msg);
                    // Other values keep the current visibility, so what 250 leaves the view as it
                    // is and sets its height to 250 pixels; -1 and -2 would mean MATCH_PARENT and
                    // WRAP_CONTENT.
                    if (msg.what == 0) {adapter.expandedLayout.setVisibility(View.GONE);}
                    if(msg.what == 1) { { adapter.expandedLayout.setVisibility(View.VISIBLE); }}
                    // The cast assumes expandedLayout sits in a LinearLayout; any other parent's
                    // params throw ClassCastException.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adapter.expandedLayout.getLayoutParams();
                    lp.height = msg.what;
                    adapter.expandedLayout.setLayoutParams(lp);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        handle(94261, msg);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
