package com.melvivio.nfilter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Debug;
import android.view.WindowManager;

// the keypad screens' tamper check: a debugger on the process ends the screen, after a notice when asked
public class DialogHelper {
    private final Activity activity;
    private AlertDialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * These three hand their input back unchanged.
     */
    public static String decodeString(String s) {
        return s;
    }

    public static String decodeMessage(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public void run(boolean showDialog) {
        // Without a debugger attached this does nothing, whatever showDialog says.
        if (!Debug.isDebuggerConnected()) {
            return;
        }
        // The dialog can't be cancelled; its only way out is the OK button.
        if (showDialog) {
            dialog = new AlertDialog.Builder(activity).setMessage(decodeMessage(""))
                    .setPositiveButton(android.R.string.ok, new DialogDismissListener(this))
                    .setCancelable(false).create();
            dialog.show();
        } else {
            // Without a notice, the screen ends at once.
            activity.finish();
        }
    }

    // keeps the screen out of screenshots and the recent-apps preview
    public void setEnabled(boolean enabled) {
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The activity finishes even when no dialog was showing.
        activity.finish();
    }
}
