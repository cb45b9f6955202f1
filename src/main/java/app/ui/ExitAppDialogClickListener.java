/*
 * Used as a dialog button listener that shuts the app down.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

// OK 버튼 클릭 시 앱을 완전히 종료하는 리스너
public class ExitAppDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitAppDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Order matters: the task's activities finish and the smart service is told to stop before
        // System.exit ends the process.
        activity.finishAffinity();
        ReceiptHelper.stopSmartService();
        System.exit(0);
    }
}
