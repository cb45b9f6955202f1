package net.melvivio.droidx3.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import net.melvivio.droidx3.common.Constants;

/**
 * Builds the SDK's notifications, their channels, actions and intents.
 */
public class NotificationUtil {

	/**
	 * Key of the notification id that createIntent puts on every action intent.
	 */
	public static final String EXTRA_NOTIFICATION_ID = "dx_notification_id";

	/**
	 * The only destination there is: createPendingIntent ignores the type and always builds a
	 * service PendingIntent.
	 */
	public enum PENDING_DEST_TYPE {
		SERVICE
	}

	/**
	 * Channels exist only from API 26. Below that, or without a notification manager, nothing is
	 * created and the listener is not called. The listener runs before registration because the
	 * system keeps most channel settings from the first registration.
	 */
	public static void CreateNotificationChannel(Context context, String description, String channelId,
			DroidXNotificationChannelListener listener) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null || Build.VERSION.SDK_INT < 26) {
			return;
		}
		NotificationChannel channel = new NotificationChannel(channelId, description, NotificationManager.IMPORTANCE_LOW);
		channel.setDescription(description);
		if (listener != null) {
			listener.onCreateNotificationChannel(channel);
		}
		manager.createNotificationChannel(channel);
	}

	/**
	 * Returns null when the package is not installed. Icons that are not bitmaps are drawn onto a
	 * new ARGB bitmap at their intrinsic size. Math.max(1, ...) is needed because a drawable with
	 * no intrinsic size reports -1, and createBitmap rejects sizes of 0 or less.
	 */
	public static Bitmap GetLargeIcon(PackageManager pm, String packageName) {
		try {
			Drawable drawable = pm.getApplicationIcon(packageName);
			if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
					Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static Notification GetNotification(Context context, String channelId, Bitmap largeIcon, CharSequence title,
			String ticker, String contentText, int iconId, boolean groupSummary, String groupKey,
			Notification.Action firstAction, Notification.Action secondAction, PendingIntent contentIntent,
			PendingIntent deleteIntent) {
		// The channel id is used only from API 26; below that it is ignored.
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(context, channelId)
				: new Notification.Builder(context);
		builder.setSmallIcon(iconId)
				.setContentTitle(title)
				.setTicker(ticker)
				.setContentText(contentText)
				.setGroup(groupKey)
				.setGroupSummary(groupSummary)
				.setAutoCancel(true);
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		if (firstAction != null) {
			builder.addAction(firstAction);
		}
		if (secondAction != null) {
			builder.addAction(secondAction);
		}
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}
		if (deleteIntent != null) {
			builder.setDeleteIntent(deleteIntent);
		}
		return builder.build();
	}

	/**
	 * Matches on the id alone, so a notification with that id but another tag also counts.
	 */
	public static boolean IsActiveGroupSummaryNotification(Context context, int summaryId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return false;
		}
		for (StatusBarNotification active : manager.getActiveNotifications()) {
			if (active.getId() == summaryId) {
				return true;
			}
		}
		return false;
	}

	// fewer than two realtime notifications show, so no group summary is needed
	public static boolean UnderCountNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Without a manager nothing can be counted, so this reports under count.
		if (manager == null) {
			return true;
		}
		int count = 0;
		for (StatusBarNotification active : manager.getActiveNotifications()) {
			if (Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY.equals(active.getNotification().getGroup())) {
				count++;
			}
		}
		// For example, one active realtime notification gives true and two give false.
		return count < 2;
	}

	public static Intent createIntent(String command, Class<?> target, int notificationId, boolean removeOption,
			Context context) {
		Intent intent = new Intent(context, target);
		intent.setAction(command);
		intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
		// DialogRemoveFile and DialogUnInstall read this extra with a default of false.
		intent.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, removeOption);
		return intent;
	}

	public static PendingIntent createPendingIntent(PENDING_DEST_TYPE type, Intent intent, Context context) {
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
		// FLAG_IMMUTABLE states the mutability, which newer target SDKs require.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		// The request code is the action's hash, so different actions get separate PendingIntents.
		// Extras are not part of intent matching, so two intents with the same action and target
		// share one PendingIntent, and the later notification id and remove option replace the
		// earlier ones. A null action uses 0.
		return PendingIntent.getService(context, intent.getAction() != null ? intent.getAction().hashCode() : 0, intent, flags);
	}

	public static Notification.Action createNotificationAction(Icon icon, String title, PendingIntent intent) {
		return new Notification.Action.Builder(icon, title, intent).build();
	}
}
