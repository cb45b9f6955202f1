package net.melvivio.d3o.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * The library service's message loop: runs each action (Constants.DX_ACTION) that the manager, the engine's
 * result handler, the receivers and the dialogs send. Engine work with file IO goes to the service's worker thread.
 */
public class KeypadSettings extends Handler {
	public final DroidXLibraryService service;

	public KeypadSettings(DroidXLibraryService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// getData() creates an empty Bundle when none was set, so it is never null here.
		Bundle data = msg.getData();
		final EngineResultHandler controller = DroidXLibraryService.getController(service);
		// Messages that arrive before the controller exists are logged and dropped, not queued.
		if (controller == null) {
			DXLog.LOGE(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString(""));
			return;
		}
		// A missing action reads as 0 and falls to the default case, where nothing is done.
		int action = data.getInt(Constants.DX_ACTION, 0);
		boolean removeOption = data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);

		switch (action) {
			case 1: // initialise the engine
				// Initialising and updating run on the worker so file IO stays off this looper.
				DroidXLibraryService.getWorkerExecutor(service).execute(new Runnable() {
					@Override
					public void run() {
						controller.registerObserver();
					}
				});
				break;
			case 2: // update the engine
				DroidXLibraryService.getWorkerExecutor(service).execute(new Runnable() {
					@Override
					public void run() {
						controller.updateEngine();
					}
				});
				break;
			case 4: { // update finished
				DroidXCallbackListenerV2 listener = DroidXLibraryService.getCallbackListener(service);
				if (listener != null) {
					listener.callbackUpdate(data.getInt(Constants.DX_ENGINE_UPDATE));
				}
				break;
			}
			// The rooting checks run directly on this looper.
			case 16:
				controller.checkRooting();
				break;
			case 26:
				controller.checkRootingEx();
				break;
			case 17:
			case 18:
				// The action number itself is passed on as the scan type, with no target.
				EngineResultHandler.requestScan(controller, action, null, false);
				break;
			case 19:
				// The path is null if the extra is missing.
				EngineResultHandler.requestScan(controller, 19, data.getString(Constants.DX_FILE_PATH), false);
				break;
			case 64: // a package was installed
				EngineResultHandler.requestScan(controller, 64, data.getString(Constants.DX_QUEUE_PACKAGE), false);
				break;
			case 32: // found apps: let the user remove them
				DroidXLibraryService.showUninstallDialog(service, removeOption);
				break;
			case 33: // found files: let the user remove them
				DroidXLibraryService.showRemoveDialog(service, removeOption);
				break;
			case 48: // the uninstall dialog is done
				// The outcome is reported as the matching scan type, 17 for apps or 19 for files,
				// before queued scans are let through.
				DroidXLibraryService.reportScanOutcome(service, removeOption, 17, 1);
				EngineResultHandler.drainPendingQueue(controller);
				break;
			case 49: // the file remove dialog is done
				DroidXLibraryService.reportScanOutcome(service, removeOption, 19, 1);
				EngineResultHandler.drainPendingQueue(controller);
				break;
			case 80: // a scan finished with its results stored
				DroidXLibraryService.reportScanOutcome(service, removeOption,
						data.getInt(Constants.DX_SCAN_TYPE), data.getInt(DroidXLibraryManager.decryptString("")));
				break;
			case 96: // a single target was scanned
				// getSerializable returns null for a missing result, and a result of another type
				// throws ClassCastException.
				DroidXLibraryService.handleScanResult(service, data.getInt(Constants.DX_SCAN_TYPE), removeOption,
						(ScanResult) data.getSerializable(Constants.DX_SCAN_RESULT));
				break;
			default:
				break;
		}
	}
}
