/*
 * Broadcast receiver that ignores intents with no action or with any action other than one
 * expected value. For a match it logs the flags, strips URI read and write grant flags on API 26
 * and later, adds an integer extra of 110, sets the intent as the activity's RESULT_CANCELED
 * result and finishes the activity.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melvivio.nfilter.util.NFilterLOG;

public class SerialNumReceiver extends BroadcastReceiver {
    public final NFilterSerialNum activity;

    public SerialNumReceiver(NFilterSerialNum switchMapHolder) {
        this.activity = switchMapHolder;
    }

    public void onReceive(Context baseContext, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            String expected = SecureInput.unscrambleString("");
            if (!action.equals(expected)) {
                return;
            }
            NFilterLOG.i(DialogHelper.decode(""), SecureInput.unscrambleString("") + intent.getFlags());
            // Removing the grant flags stops the result intent from passing URI permissions to the
            // caller; below API 26 the flags stay as received.
            if (((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0 || (intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0) && Build.VERSION.SDK_INT >= 26) {
                intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(DialogHelper.decode(""), 110);
            // setResult runs before finish so the cancelled result carries the modified intent.
            this.activity.setResult(Activity.RESULT_CANCELED, intent);
            NFilterLOG.i(SecureInput.unscrambleString(""), DialogHelper.decode(""));
            this.activity.finish();
        }
    }
}
