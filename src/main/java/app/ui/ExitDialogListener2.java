/*
 * On any dialog button click, closes the activities of the current task affinity, starts
 * ExitActivity in a new task, then finishes the calling activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.ExitActivity;

public class ExitDialogListener2 implements DialogInterface.OnClickListener {
    public final Activity activity;
    public ExitDialogListener2(Activity a) { this.activity = a; }
    private Object route(int fc, Object... p) {
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2823: {
                DialogInterface d = (DialogInterface) p[0];
                ((Integer) p[1]).intValue();
                // finishAffinity runs before the start, so the back stack is cleared before
                // ExitActivity opens.
                activity.finishAffinity();
                Intent i = new Intent(activity, ExitActivity.class);
                // FLAG_ACTIVITY_NEW_TASK makes ExitActivity begin its own task rather than join
                // the one being finished.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity starter = activity;
                // Any Exception from TaskRunner2.flush is ignored, so the exit sequence still
                // continues.
                try { TaskRunner2.flush(); } catch (Exception _t) { }
                starter.startActivity(i);
                activity.finish();
                return null;
            }
            default:
                return null;
        }
    }
    @Override public void onClick(DialogInterface d, int w) {
        route(384820, d, w);
    }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
