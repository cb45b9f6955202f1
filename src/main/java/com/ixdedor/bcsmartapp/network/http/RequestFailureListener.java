package com.ixdedor.bcsmartapp.network.http;

/**
 * Told when a request's operation or its completion listener throws: with the response data so
 * far and the exception.
 */
public interface RequestFailureListener {

	/**
	 * error is the thrown Exception. result is whatever _responseData held, possibly null.
	 */
	void onDataControlFailed(Object result, Object error);

	/** Call-code entries of listeners that route their calls by code; plain listeners have none. */
	default Object dispatch(int code, Object... args) {
		return null;
	}

	default Object invoke(int code, Object... args) {
		return null;
	}
}
