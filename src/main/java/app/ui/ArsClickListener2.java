/*
 * View click handler that passes the clicked view to BCShowArsActivity.onRegisterClick from its
 * dispatch case labeled onClick. The activity reference is set once in the constructor.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsClickListener2 implements android.view.View.OnClickListener {

    public final BCShowArsActivity activity;

    public ArsClickListener2(BCShowArsActivity activity) {
        this.activity = activity;
    }
    private Object dispatch(int id,Object... args) {
        // The selector is id modulo a constant XORed with RandomSource2.nextInt(); any remainder
        // that matches no case label returns null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xb08: /* onClick */ {
                android.view.View view = (android.view.View)args[0];
                activity.onRegisterClick(view);
            }
            break;
        }
        return null;
    }
    @Override
    public final void onClick(View view){
        dispatch(201264,view);
    }

    /**
     * Runs dispatch with any id and argument list given by the caller.
     */
    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
