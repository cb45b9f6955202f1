package net.melvivio.droidx3.view;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Deletes the found malware files and tells the service when done.
 */
public class DialogRemoveFile extends Activity {

	/**
	 * Has no layout: it does all its work in onCreate and finishes at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean removeOption = getIntent().getBooleanExtra(Constants.DX_MALWARE_REMOVE_TYPE, false);
		// The remove option picks the store: 2 when true, 4 when false. DialogUnInstall uses 1 and
		// 3 the same way.
		for (ScanResult result : GlobalValues.getMalwareStore(removeOption ? 2 : 4).values()) {
			if (result.getTargetPath() != null) {
				File file = new File(result.getTargetPath());
				if (file.exists()) {
					// The result of delete is not checked, so the service is told in any case.
					file.delete();
				}
			}
		}
		ServiceCallback callback = ServiceCallbackController.getServiceCallback();
		if (callback != null) {
			callback.onDialogRemoveFileRemoveNextFile(removeOption);
		}
		finish();
	}
}
