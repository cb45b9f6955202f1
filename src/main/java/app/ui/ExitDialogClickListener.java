/*
 * Handles a dialog button press by finishing every activity in the caller's task affinity, then
 * starting ExitActivity in a fresh task and finishing the caller itself.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.ExitActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ExitDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finishAffinity();
        Intent it = new Intent(activity, ExitActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from TaskRunner2.prepare is discarded, so the exit screen is started
        // either way.
        try { TaskRunner2.prepare(); } catch (Exception _e) {}
        activity.startActivity(it);
        activity.finish();

    }
}
