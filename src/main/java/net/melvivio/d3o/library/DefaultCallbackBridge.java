package net.melvivio.d3o.library;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * Once the engine is ready, registers the service's optional receivers; reports the result to the listener.
 */
public class DefaultCallbackBridge implements CallbackBridge {
	public final DroidXLibraryService service;

	public DefaultCallbackBridge(DroidXLibraryService service) {
		this.service = service;
	}

	@Override
	public void onInitializeComplete(int nRet) {
		// Receivers are registered only on success, and before the listener is told.
		if (nRet == 0) {
			DroidXLibraryService.registerOptionalReceivers(service);
		}
		DroidXCallbackListenerV2 listener = DroidXLibraryService.getCallbackListener(service);
		if (listener != null) {
			listener.callbackInit(nRet);
		} else {
			DXLog.LOGE(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString(""));
		}
	}
}
