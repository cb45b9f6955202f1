package com.ixdedor.bcsmartapp.droidx;

import android.app.Activity;
import android.app.NotificationChannel;

/**
 * The screen of the anti-malware service's "running in the background" notification; it also sets up
 * that notification's channel, which stays quiet (no sound, vibration or badge).
 */
public class DroidXBackgroundRunningActivity extends Activity {

    /**
     * Apply this before the channel is registered; Android ignores later changes to a channel's
     * sound, vibration and badge.
     */
    public static void onChannelCreated(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }
}
