package net.melvivio.d3o.library;

import android.os.Bundle;

import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

/**
 * The library service as its manager talks to it once bound.
 */
public interface LibraryService {

	void sendMessage(Bundle bundle);

	void initializeDroidXService();

	/**
	 * This listener later receives callbackInit and callbackUpdate.
	 */
	void setDXCallbackListener(DroidXCallbackListenerV2 listener);
}
