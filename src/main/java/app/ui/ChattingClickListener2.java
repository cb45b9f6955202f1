/*
 * Click handler that sends the clicked view to BCChattingMainActivity.onExitClicked. It does this
 * through a dispatch method selected by an int id.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;

public final class ChattingClickListener2 implements View.OnClickListener {

    public final BCChattingMainActivity activity;

    public ChattingClickListener2(BCChattingMainActivity activity) {
        this.activity = activity;
    }
    private Object dispatch(int id,Object... args) {
        // id modulo a constant XORed with RandomSource2.nextInt() picks the case; a remainder with
        // no label returns null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xb08: /* onClick */ {
                android.view.View view = (android.view.View)args[0];
                activity.onExitClicked(view);
            }
            break;
        }
        return null;
    }
    @Override
    public final void onClick(View view){
        dispatch(335211,view);
    }

    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
