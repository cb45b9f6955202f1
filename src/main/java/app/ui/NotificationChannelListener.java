package app.ui;

import android.app.NotificationChannel;

import net.melvivio.droidx3.notification.DroidXNotificationChannelListener;

public final class NotificationChannelListener implements DroidXNotificationChannelListener
{
	@Override
	public final void onCreateNotificationChannel(NotificationChannel channel)
	{
		IntroNotificationSetup.access$6800(channel);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return null;
	}
}
