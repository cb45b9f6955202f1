/*
 * Sends each view click to BCNoticeActivity.onCheckBoxClick with the clicked view, through
 * dispatch with a fixed opcode.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;

public final class NoticeClickListener2 implements View.OnClickListener {
    public final BCNoticeActivity activity;

    public NoticeClickListener2(BCNoticeActivity bCNoticeActivity) {
        this.activity = bCNoticeActivity;
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                // The activity receives the view itself and must work out from it which checkbox
                // was clicked.
                this.activity.onCheckBoxClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch(300484, view);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
