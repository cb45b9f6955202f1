/*
 * Routes a click on its view to MyBcMenuActivity.onTicketClick through dispatch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener8 implements View.OnClickListener {

    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener8(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dispatch(216147, v);
    }

    /**
     * The code is reduced modulo a divisor from SwitchKey.value(). Only a remainder of 0xb08 calls
     * the activity; anything else returns null.
     */
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // 클릭 이벤트 처리
                activity.onTicketClick(v);
                return null;
            }
        }
        return null;
    }
}
