/*
 * Click listener that forwards each clicked view to BCUseCardDetailActivity's onBenefitAreaClick.
 * onClick sends a fixed code through handle, which branches on the code's remainder against a
 * divisor mixed with Native.me(); codes that match no case return null and do nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public final class UseCardDetailClickListener4 implements View.OnClickListener{
    public final BCUseCardDetailActivity activity;

    public UseCardDetailClickListener4(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        handle(394743, view);
    }
    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2824:
                View view = (View) arguments[0];
                activity.onBenefitAreaClick(view);
                return null;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
