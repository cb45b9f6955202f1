/*
 * Forwards check-state changes of a compound button to the location activity's onCheckedChanged
 * through dispatch, which calls it only when the opcode's remainder by a divisor mixed from
 * RandomSource2.nextInt() is 2810.
 */
package app.ui;

import android.widget.CompoundButton;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;

public final class LocationCheckListener
        implements CompoundButton.OnCheckedChangeListener {

    public final BCLocationActivity activity;

    public LocationCheckListener(BCLocationActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2810: {
                CompoundButton buttonView = (CompoundButton) args[0];
                // The flag arrives boxed through the varargs array and is unboxed here, so args[1]
                // must be a non-null Boolean.
                boolean isChecked = (Boolean) args[1];
                activity.onCheckedChanged(buttonView, isChecked);
                return null;
            }
            default:
                return null;
        }
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dispatch(57381, buttonView, isChecked);
    }


    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
