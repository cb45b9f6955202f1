/*
 * Dismisses the use-info activity's dialog, sets result 1090 and finishes the activity when
 * clicked, routed through a private dispatch switch that call also exposes.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class UseInfoClickListener2 implements View.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    private Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ PcgRandom.getKey())) {
            case 2824:

                activity.dialog.dismiss();
                // The reference is cleared only after dismiss, which still needs it, so the
                // activity keeps no dismissed dialog.
                activity.dialog = null;
                activity.setResult(1090);
                activity.finish();
                return null;
        }
        return null;
    }

    public UseInfoClickListener2(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dispatch(151654, view);
    }

    public Object call(int id, Object... args) {
        return dispatch(id, args);
    }
}
