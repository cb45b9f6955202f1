/*
 * Routes a view click to the close handler of the BCShowArsActivity it holds, passing the click
 * through a numeric dispatch step whose branch depends on a runtime value.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsClickListener3 implements View.OnClickListener {
    public final BCShowArsActivity activity;

    public ArsClickListener3(final BCShowArsActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int selector, Object... args) {
        // Only a remainder of 2824 calls onCloseClick; every other remainder returns null and the
        // click does nothing.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onCloseClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(82200, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
