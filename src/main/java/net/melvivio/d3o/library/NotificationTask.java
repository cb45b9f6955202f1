package net.melvivio.d3o.library;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * Shows the manager's notification from a worker thread.
 */
public class NotificationTask implements Runnable {
	public final DroidXLibraryManager manager;

	/**
	 * The manager is held only to pass it to requestNotification.
	 */
	public NotificationTask(DroidXLibraryManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		DroidXLibraryManager.requestNotification(manager);
	}
}
