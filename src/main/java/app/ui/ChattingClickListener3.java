/*
 * Passes a click on its view to the chat activity's onMyChatClicked through dispatch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;

public final class ChattingClickListener3 implements View.OnClickListener {

    public final BCChattingMainActivity activity;

    public ChattingClickListener3(BCChattingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dispatch(67317, v);
    }

    /**
     * The opcode is reduced modulo a divisor from SwitchKey.value(). Only a remainder of 0xb08
     * reaches the activity; other remainders return null.
     */
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // 클릭 이벤트 처리
                activity.onMyChatClicked(v);
                return null;
            }
        }
        return null;
    }
}
