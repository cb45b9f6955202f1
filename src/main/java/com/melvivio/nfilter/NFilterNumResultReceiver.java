/*
 * Broadcast receiver that closes its owner activity as cancelled when a broadcast with the decoded
 * action arrives. It returns the received intent itself as the result, with extra value 110 added,
 * after logging its flags. Intents with any other action, or no action, are ignored.
 */
package com.melvivio.nfilter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.SecurityHelper;

public class NFilterNumResultReceiver extends BroadcastReceiver {
    public final NFilterNum owner;

    public NFilterNumResultReceiver(NFilterNum owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(KeypadSettings.decodeText(""))) {
            int flags = intent.getFlags();
            NFilterLOG.i(SecurityHelper.decodeText(""), KeypadSettings.decodeText("") + flags);
            // Intent.removeFlags exists only from API 26, hence the version check; on older
            // devices any URI grant flags stay on the returned intent.
            if (((flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0 || (flags & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0) && Build.VERSION.SDK_INT >= 26) {
                intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            intent.putExtra(SecurityHelper.decodeText(""), 110);
            owner.setResult(Activity.RESULT_CANCELED, intent);
            NFilterLOG.i(KeypadSettings.decodeText(""), SecurityHelper.decodeText(""));
            owner.finish();
        }
    }
}
