/*
 * Forwards each click on its view to the activity's detail-button handler, and offers the same
 * click through a numbered dispatch entry.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public final class AchvInqClickListener4 implements View.OnClickListener {
    public final IxdeDorAchvInqActivity activity;
    public AchvInqClickListener4(IxdeDorAchvInqActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.onDetailButtonClick(v);
    }

    // 호출 번호에 따라 해당 멤버를 실행한다.
    public Object dispatch(int opcode, Object... args) {
        // Only a remainder of 2824 runs onClick with args[0] cast to View. Any other remainder
        // returns null without acting, including a negative one from a negative opcode.
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
