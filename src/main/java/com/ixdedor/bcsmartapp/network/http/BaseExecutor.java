package com.ixdedor.bcsmartapp.network.http;

/**
 * One schedulable request: its operation runs off the main thread and leaves its answer in
 * _responseData, which DataControlManager then hands to the completion listener.
 */
public abstract class BaseExecutor implements Runnable {

	public RequestOperationListener _operationListener;

	public RequestCompletionListener _completionListener;

	public RequestFailureListener _failureListener;

	/**
	 * Read on the main thread only after run returns, so it must be set before run ends. The
	 * failure listener gets it too.
	 */
	public Object _responseData;

	/** Call codes that a subclass does not route itself end here. */
	public Object dispatch(int operation, Object... args) {
		return null;
	}
}
