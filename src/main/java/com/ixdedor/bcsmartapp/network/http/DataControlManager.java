package com.ixdedor.bcsmartapp.network.http;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Holds the scheduled requests; runScheduledCommandOnAsync runs them in order on one background
 * thread and hands each answer (or failure) to its listeners on the main thread.
 */
public class DataControlManager {

	private static DataControlManager instance;

	private final ArrayList<BaseExecutor> schedule = new ArrayList<>();

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized DataControlManager getInstance() {
		if (instance == null) {
			instance = new DataControlManager();
		}
		return instance;
	}

	public synchronized void addSchedule(BaseExecutor executor) {
		schedule.add(executor);
	}

	public synchronized void removeAllSchedule() {
		schedule.clear();
	}

	public void runScheduledCommandOnAsync() {
		final ArrayList<BaseExecutor> commands;
		synchronized (this) {
			// Copied and cleared under the lock, so requests added while this batch runs wait for
			// the next call.
			commands = new ArrayList<>(schedule);
			schedule.clear();
		}
		// Each call starts its own thread, so one batch runs in order but two batches may overlap.
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (BaseExecutor executor : commands) {
					runCommand(executor);
				}
			}
		}).start();
	}

	private void runCommand(final BaseExecutor executor) {
		Exception error = null;
		try {
			// Only an Exception is caught; an Error still ends this thread and skips the rest of
			// the batch.
			executor.run();
		} catch (Exception e) {
			error = e;
		}
		final Exception operationError = error;
		// Posted after run returns, so listeners see _responseData as run left it. Posts reach the
		// main thread in batch order.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					if (operationError != null) {
						// Rethrown so that an operation failure and a completion listener's
						// exception take the same failure branch.
						throw operationError;
					}
					if (executor._completionListener != null) {
						executor._completionListener.onDataControlCompleted(executor._responseData);
					}
				} catch (Exception e) {
					// A failure with no failure listener is dropped.
					if (executor._failureListener != null) {
						executor._failureListener.onDataControlFailed(executor._responseData, e);
					}
				}
			}
		});
	}
}
