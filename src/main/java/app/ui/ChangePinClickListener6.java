/*
 * A click listener that calls the activity's onDoneClick with the clicked view. The call goes
 * through an opcode dispatcher whose branch depends on the opcode's remainder against a value
 * mixed from RandomSource2.nextInt(); an unmatched opcode does nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public final class ChangePinClickListener6 implements View.OnClickListener {
    public ChangePinClickListener6(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                activity.onDoneClick(view);
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        dispatch(240952, view);
    }

    /**
     * Lets outside code run the dispatcher with any opcode and arguments; both of its paths return
     * null.
     */
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public final BCSimpleChangePinActivity activity;
}
