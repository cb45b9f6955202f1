package net.melvivio.d3o.scan;

/**
 * Told when a worker thread of the engine has finished.
 */
public interface ScanListener<T extends Thread> {

	/**
	 * Receives the thread that finished, typed by T.
	 */
	void notifyOfThreadComplete(T thread);
}
