/*
 * Hands each newly created notification channel to
 * DroidXBackgroundRunningActivity.onChannelCreated. invoke accepts any id and any arguments and
 * returns null without doing anything.
 */
package app.ui;

import android.app.NotificationChannel;

import com.ixdedor.bcsmartapp.droidx.DroidXBackgroundRunningActivity;

import net.melvivio.droidx3.notification.DroidXNotificationChannelListener;

public final class NotificationChannelListener implements DroidXNotificationChannelListener
{
	@Override
	public final void onCreateNotificationChannel(NotificationChannel channel)
	{
		DroidXBackgroundRunningActivity.onChannelCreated(channel);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return null;
	}
}
