package com.ixdedor.bcsmartapp.network.http;

/**
 * The work of one scheduled request; DataControlManager runs it off the main thread.
 */
public interface RequestOperationListener {

	/**
	 * Runs off the main thread, so Android view work must be posted back to it.
	 */
	void onRequestOperation(Object result);

	/** Call-code entry of listeners that route their calls by code; plain listeners have none. */
	default Object dispatch(int code, Object... args) {
		return null;
	}
}
