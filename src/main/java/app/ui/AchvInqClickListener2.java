/*
 * Forwards a view click to the inquiry activity's onUseInfoClick handler by sending it through
 * dispatch with a fixed opcode.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public final class AchvInqClickListener2 implements View.OnClickListener {

    public final IxdeDorAchvInqActivity activity;

    public AchvInqClickListener2(IxdeDorAchvInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dispatch(474119, v);
    }

    /**
     * The opcode is reduced modulo a divisor built from SwitchKey.value(). Only a remainder of
     * 0xb08 reaches the activity; any other remainder does nothing and returns null.
     */
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // 클릭 이벤트 처리
                activity.onUseInfoClick(v);
                return null;
            }
        }
        return null;
    }
}
