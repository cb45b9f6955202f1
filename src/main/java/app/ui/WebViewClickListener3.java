/*
 * Routes a click on its view to BCMainWebViewActivity.onCloseClick through dispatch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

public final class WebViewClickListener3 implements View.OnClickListener {

    public final BCMainWebViewActivity activity;

    public WebViewClickListener3(BCMainWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dispatch(394743, v);
    }

    /**
     * The code is reduced modulo a divisor from SwitchKey.value(). Only a remainder of 0xb08 calls
     * onCloseClick; other remainders return null.
     */
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // 클릭 이벤트 처리
                activity.onCloseClick(v);
                return null;
            }
        }
        return null;
    }
}
