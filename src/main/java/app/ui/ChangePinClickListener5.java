/*
 * Forwards each view click to the held activity's onPinZoneClick when the dispatch code lands on
 * case 2824. Dispatch returns null in every case, and invoke lets other code drive the same path
 * with any code.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public final class ChangePinClickListener5 implements View.OnClickListener {
    public final BCSimpleChangePinActivity activity;

    public ChangePinClickListener5(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View v = (View) args[0];

                activity.onPinZoneClick(v);
        }
        return null;
    }

    public final void onClick(View v) {
        dispatch(414587, v);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
