package net.melvivio.d3o.library;

/**
 * Carries the engine's initialisation result back to the service's listener.
 */
public interface CallbackBridge {

	/**
	 * nRet 0 means success. On 0, DefaultCallbackBridge also registers the optional receivers.
	 */
	void onInitializeComplete(int nRet);
}
