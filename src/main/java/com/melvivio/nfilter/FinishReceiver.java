/*
 * Closes its NFilterChar activity when a broadcast arrives whose action matches one decoded
 * string. Before the intent is handed back as the activity's canceled result, the URI read and
 * write grant flags are stripped on API 26 and later, and an integer extra of 110 is added; then
 * the activity finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.SecurityHelper;

public class FinishReceiver extends BroadcastReceiver {
    public final NFilterChar activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction ();
        // Intents without an action are ignored.
        if (action != null) {
            if (action.equals (NSaferCryptoWrapper.xorDecode(""))) {
                int flags = intent.getFlags();
                NFilterLOG.i(SecurityHelper.decodeString(""),
                        NSaferCryptoWrapper.xorDecode("") + "" + flags);
                // Intent.removeFlags exists only from API 26, hence the version check.
                if (((flags &Intent.FLAG_GRANT_READ_URI_PERMISSION ) != 0 || (flags &Intent.FLAG_GRANT_WRITE_URI_PERMISSION ) != 0) && Build.VERSION.SDK_INT >= 26) {
                    intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.putExtra(SecurityHelper.decodeString(""),
                        110);
                // The result must be set before finish() so that the caller receives
                // RESULT_CANCELED together with this intent.
                activity.setResult (Activity.RESULT_CANCELED, intent);
                NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),
                        SecurityHelper.decodeString(""));
                activity.finish ();
            }
        }
    }

    public FinishReceiver(NFilterChar activity) {
        this.activity = activity;
    }
}
