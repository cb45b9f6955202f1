/*
 * Forwards module events to the library service: most callbacks wrap an action code, sometimes
 * with a flag, in a Bundle and pass it to the service's sendMessage, while the rest return null or
 * do nothing. The service is reached only through a weak reference, so each forwarding callback
 * first checks that it is still reachable and drops the message if not. Package-install events
 * also go to the PackageInstallHelper singleton when one exists. The policy check can turn a false
 * result into true after probing for a class.
 */
package net.melvivio.d3o.library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.melvivio.droidx3.ModuleConstants;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;

public class LibraryServiceCallback implements ServiceCallback {
 
	/**
	 * Weak so this callback does not keep the service alive; get() returns null once the service
	 * has been collected, which is why every use is null-checked.
	 */
	private final WeakReference<DroidXLibraryService> serviceRef;
	public LibraryServiceCallback (DroidXLibraryService service){
		serviceRef = new WeakReference<DroidXLibraryService>(service);
	}
	
	@Override
	public String onPolicyLoadGetUrlPrefixValue() {
		return null;
	}
	
	@Override
	public boolean onPolicySPGetPolicyExpiredPackageMachedValue(Context context, boolean result) {
		// A true result is returned unchanged; only a false one is re-examined.
		if(!result){
			// When the package name differs from the decrypted value, a class named from this
			// package must load for the result to become true; a matching package name skips the
			// probe entirely.
			if(!context.getPackageName().equals(DroidXLibraryManager.decryptString(""))){
				try {
					Class.forName(DroidXLibraryManager.decryptString("") + context.getPackageName() + DroidXLibraryManager.decryptString(""));
				} catch (ClassNotFoundException e) {
					DXLog.LOGW(DroidXLibraryManager.decryptString(""), e.getMessage());
					return result; // result == false
				}
			}
			// Reached for the matching package or after the class loaded, so the false result is
			// overridden.
			result = true;
		}
		return result;
	}

	@Override
	public void onPolicyUpdatePolicyComplete(String returnValue) {
		DroidXLibraryService service = serviceRef.get();
		if(service != null){
			Bundle msg = new Bundle();
			// Action code 3 reports the finished policy update; returnValue is not passed on.
			msg.putInt(Constants.DX_ACTION, 3);
			service.sendMessage(msg);
		}
	}

	@Override
	public void onActivityNotificationInfoOnCreate(Activity activity, TextView textView, ImageView imageView, ImageButton imageButton) {
	}

	@Override
	public void onActivityNotificationInfoGetInfo(Context context, String statusDate, String fileCount, TextView textView) {
		// Joins decrypted segments with the release and build versions, the status date and the
		// engine version; context and fileCount are not used.
		String tempText = DroidXLibraryManager.decryptString("") + ModuleConstants.DroidXReleaseVersion + DroidXLibraryManager.decryptString("") + ModuleConstants.DroidXBuildVersion + DroidXLibraryManager.decryptString("");
		tempText += DroidXLibraryManager.decryptString("") + statusDate;
		tempText += DroidXLibraryManager.decryptString("") + GlobalValues.getEngineVersion();
		textView.setText(tempText);
	}

	@Override
	public void onPackageInstallReceiverOnReceive(Context context, Bundle packageIntentInfo) {
		DroidXLibraryService service = serviceRef.get();
		if(service != null){
			// The install Bundle goes to the service unchanged, and the helper below still
			// receives it even when the service is gone.
			service.sendMessage(packageIntentInfo);
		}
		if(PackageInstallHelper.getInstance() != null)
			PackageInstallHelper.getInstance().onReceive(context, packageIntentInfo);
		
	}

	@Override
	public void onDialogUninstallRemoveNextAppFinished(boolean isInfected, String deletedApp) {
		DroidXLibraryService service = serviceRef.get();
		if(service != null){
			Bundle msg = new Bundle();
			// Action 48 marks app removal and 49 below marks file removal; deletedApp is not put
			// into the message.
			msg.putInt(Constants.DX_ACTION, 48);
			msg.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, isInfected);
			service.sendMessage(msg);
		}
	}

	@Override
	public void onDialogRemoveFileRemoveNextFile(boolean isInfected) {
		DroidXLibraryService service = serviceRef.get();
		if(service != null){
			Bundle msg = new Bundle();
			msg.putInt(Constants.DX_ACTION, 49);
			msg.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, isInfected);
			service.sendMessage(msg);
		}
	}

	@Override
	public void onSDCardMountedReceiverOnReceive(Context context, Bundle info, String action) {
	}

	@Override
	public String[] onBEngineHelperInitializeSetUrl() {
		return null;
	}
	
}
