package com.ixdedor.bcsmartapp.network.http;

/**
 * Receives the executor's _responseData on the main thread; an exception it throws is handed to
 * the executor's RequestFailureListener.
 */
public interface RequestCompletionListener {

	/**
	 * Runs on the main thread. result is null when the operation left no response data.
	 */
	void onDataControlCompleted(Object result) throws Exception;

	/** Call-code entries of listeners that route their calls by code; plain listeners have none. */
	default Object dispatch(int code, Object... args) {
		return null;
	}

	default Object invoke(int code, Object... args) {
		return null;
	}
}
