package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

// follows the headset plug, so that the keypad only speaks keys aloud into a headset
public class HeadSetIntentReceiver extends BroadcastReceiver {
    private static HeadSetIntentReceiver instance;
    private final Context context;
    private boolean registered = false;
    private boolean headsetConnected = false;

    private HeadSetIntentReceiver(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one used; contexts passed later are ignored.
     */
    public static synchronized HeadSetIntentReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new HeadSetIntentReceiver(context);
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // A state extra of 1 means plugged in. A missing extra counts as unplugged.
            headsetConnected = intent.getIntExtra("state", 0) == 1;
        }
    }

    public boolean isHeadsetConnected() {
        return headsetConnected;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * register() and unregister() do not touch this flag, so callers must keep it in step.
     */
    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void register() {
        // ACTION_HEADSET_PLUG is sticky, so the current plug state arrives right after
        // registering.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }
}
