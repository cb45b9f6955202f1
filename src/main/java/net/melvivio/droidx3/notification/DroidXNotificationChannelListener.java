package net.melvivio.droidx3.notification;

import android.app.NotificationChannel;

/**
 * Told when the SDK creates a notification channel, so that the host can adjust it.
 */
public interface DroidXNotificationChannelListener {

	/**
	 * Called with each notification channel the SDK creates.
	 */
	void onCreateNotificationChannel(NotificationChannel notificationChannel);
}
