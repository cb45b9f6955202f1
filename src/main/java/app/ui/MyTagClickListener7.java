/*
 * Routes a click on its view to BCMainMyTagActivity.onYearClick through dispatch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener7 implements View.OnClickListener {

    public final BCMainMyTagActivity activity;

    public MyTagClickListener7(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dispatch(111966, v);
    }

    /**
     * The code is reduced modulo a divisor from SwitchKey.value(). Only a remainder of 0xb08 calls
     * onYearClick; any other remainder returns null.
     */
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // 클릭 이벤트 처리
                activity.onYearClick(v);
                return null;
            }
        }
        return null;
    }
}
