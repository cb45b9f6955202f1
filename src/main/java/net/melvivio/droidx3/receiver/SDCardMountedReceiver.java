package net.melvivio.droidx3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Reports a mounted storage card, with its path as a scan target (action 19), to the service callback.
 */
public class SDCardMountedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri data = intent.getData();
		ServiceCallback callback = ServiceCallbackController.getServiceCallback();
		// With no data or no registered service callback, the broadcast is dropped.
		if (data == null || callback == null) {
			return;
		}
		Bundle info = new Bundle();
		info.putInt(Constants.DX_ACTION, 19);
		// The path of the broadcast's data URI, which is the mounted volume's directory, becomes
		// the scan target.
		info.putString(Constants.DX_FILE_PATH, data.getPath());
		callback.onSDCardMountedReceiverOnReceive(context, info, intent.getAction());
	}
}
