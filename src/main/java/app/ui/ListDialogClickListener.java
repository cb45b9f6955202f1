/*
 * Forwards a click on any dialog button to MyBcListActivity.onDialogCancel, passing on the same
 * dialog and button index.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;

/**
 * <PRE>
 * 1. ClassName
 *   ListDialogClickListener
 * </PRE>
 */
public final class ListDialogClickListener implements DialogInterface.OnClickListener {

    public final MyBcListActivity activity;

    public ListDialogClickListener(MyBcListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onDialogCancel(dialog, which);
    }
}
