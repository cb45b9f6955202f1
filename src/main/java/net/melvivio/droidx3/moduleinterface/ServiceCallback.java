package net.melvivio.droidx3.moduleinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Hooks through which the SDK's policy, engine, receivers and dialogs reach the host's service.
 */
public interface ServiceCallback {

	/**
	 * CommonPolicy uses a non-empty return as the server URL; null or empty keeps the current one.
	 */
	String onPolicyLoadGetUrlPrefixValue();

	boolean onPolicySPGetPolicyExpiredPackageMachedValue(Context context, boolean result);

	void onPolicyUpdatePolicyComplete(String returnValue);

	void onActivityNotificationInfoOnCreate(Activity activity, TextView textView, ImageView imageView, ImageButton imageButton);

	void onActivityNotificationInfoGetInfo(Context context, String statusDate, String fileCount, TextView textView);

	void onPackageInstallReceiverOnReceive(Context context, Bundle packageIntentInfo);

	void onDialogUninstallRemoveNextAppFinished(boolean isInfected, String deletedApp);

	void onDialogRemoveFileRemoveNextFile(boolean isInfected);

	void onSDCardMountedReceiverOnReceive(Context context, Bundle info, String action);

	/**
	 * Called by the engine helper during initialisation.
	 */
	String[] onBEngineHelperInitializeSetUrl();
}
