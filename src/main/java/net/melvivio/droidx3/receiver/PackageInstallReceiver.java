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
 * Hands each newly installed package to the service for a realtime scan (action 64).
 */
public class PackageInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri data = intent.getData();
		ServiceCallback callback = ServiceCallbackController.getServiceCallback();
		// Updates of an installed app arrive with EXTRA_REPLACING set and are skipped, so only
		// first installs are queued. With no service callback registered, the broadcast is
		// dropped.
		if (data == null || callback == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			return;
		}
		Bundle info = new Bundle();
		info.putInt(Constants.DX_ACTION, 64);
		// The data URI is "package:<name>", so its scheme-specific part is the package name.
		info.putString(Constants.DX_QUEUE_PACKAGE, data.getSchemeSpecificPart());
		callback.onPackageInstallReceiverOnReceive(context, info);
	}
}
