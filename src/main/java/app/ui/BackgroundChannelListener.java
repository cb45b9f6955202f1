/*
 * Forwards each notification channel that the DroidX notification layer creates to the static
 * DroidXBackgroundRunningActivity.onChannelCreated. The listener keeps no state; invoke ignores
 * its arguments and always returns null.
 */
package app.ui;

import android.app.NotificationChannel;

import com.ixdedor.bcsmartapp.droidx.DroidXBackgroundRunningActivity;

import net.melvivio.droidx3.notification.DroidXNotificationChannelListener;

public final class BackgroundChannelListener implements DroidXNotificationChannelListener {
    @Override
    public final void onCreateNotificationChannel(final NotificationChannel notificationChannel) {
        DroidXBackgroundRunningActivity.onChannelCreated(notificationChannel);
    }

    public Object invoke(int methodId, Object... args) {
        return null;
    }
}
