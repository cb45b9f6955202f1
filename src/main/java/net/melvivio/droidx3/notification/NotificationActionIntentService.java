package net.melvivio.droidx3.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.view.DialogUnInstall;

/**
 * Runs the actions of a realtime malware notification: both close the notification; "delete" opens the
 * dialog that uninstalls the found apps.
 */
public class NotificationActionIntentService extends IntentService {

	public NotificationActionIntentService() {
		super("NotificationActionIntentService");
	}

	/**
	 * IntentService handles each intent on a worker thread, one at a time.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// An intent without an action is ignored and not even closed.
		if (intent == null || intent.getAction() == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			// A missing ID falls back to -1, which cancels only a notification with ID -1.
			manager.cancel(intent.getIntExtra(NotificationUtil.EXTRA_NOTIFICATION_ID, -1));
		}
		// This is a prefix match; any other action only closes the notification.
		if (intent.getAction().startsWith(Constants.DX_REALTIME_NOTIFICATION_DELETE_ACTION)) {
			Intent dialog = new Intent(this, DialogUnInstall.class);
			// A service context needs NEW_TASK to start an activity.
			dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialog.putExtra(Constants.DX_MALWARE_REMOVE_TYPE,
					intent.getBooleanExtra(Constants.DX_MALWARE_REMOVE_TYPE, false));
			startActivity(dialog);
		}
	}
}
