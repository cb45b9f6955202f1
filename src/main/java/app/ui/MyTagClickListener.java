/*
 * Forwards a click to BCMainMyTagActivity.onBackClick with the clicked view. The call goes through
 * the opcode-switched dispatch that invoke exposes to callers holding only an opcode.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagClickListener(BCMainMyTagActivity bCMainMyTagActivity) {
        this.activity = bCMainMyTagActivity;
    }

    private Object dispatch(int code, Object... args) {
        // Remainders other than 2824 are ignored and return null.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View view = (View) args[0];
                this.activity.onBackClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(469158, view);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
