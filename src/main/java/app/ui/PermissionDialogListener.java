/*
 * Ends the permission-check activity with result code -1044 when a dialog button is clicked,
 * whichever button it is.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCPermissionCheckActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final BCPermissionCheckActivity activity;
    public PermissionDialogListener(BCPermissionCheckActivity a) { this.activity = a; }
    private Object route(int fc, Object... p) {
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2823: {
                DialogInterface d = (DialogInterface) p[0];
                ((Integer) p[1]).intValue();
                activity.finishWithResult(-1044);
                return null;
            }
            default:
                return null;
        }
    }
    @Override public void onClick(DialogInterface d, int w) { route(355054, d, w); }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
