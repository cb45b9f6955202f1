package net.melvivio.droidx3.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Asks the system to uninstall each found app, one after the other; when all are through, tells the service.
 */
public class DialogUnInstall extends Activity {
	private static final int REQUEST_UNINSTALL = 1;

	/**
	 * Package names, each held once, in the store's iteration order.
	 */
	private final ArrayList<String> packages = new ArrayList<>();
	private boolean removeOption;
	/**
	 * Position of the next package to hand to the system uninstaller.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		removeOption = getIntent().getBooleanExtra(Constants.DX_MALWARE_REMOVE_TYPE, false);
		for (ScanResult result : GlobalValues.getMalwareStore(removeOption ? 1 : 3).values()) {
			// Duplicates are skipped, so an app with several results is asked about only once.
			if (result.getPackageName() != null && !packages.contains(result.getPackageName())) {
				packages.add(result.getPackageName());
			}
		}
		removeNextApp();
	}

	private void removeNextApp() {
		// Only one uninstall request is open at a time; the next one starts from onActivityResult.
		if (index < packages.size()) {
			Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packages.get(index), null));
			startActivityForResult(intent, REQUEST_UNINSTALL);
			return;
		}
		ServiceCallback callback = ServiceCallbackController.getServiceCallback();
		if (callback != null) {
			// Passes the last package in the list, or null when there was nothing to remove.
			// Whether the uninstalls succeeded is not checked.
			callback.onDialogUninstallRemoveNextAppFinished(removeOption, packages.isEmpty() ? null : packages.get(packages.size() - 1));
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code moves on, so a cancelled uninstall also goes to the next app.
		if (requestCode == REQUEST_UNINSTALL) {
			index++;
			removeNextApp();
		}
	}
}
