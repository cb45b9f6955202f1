package net.melvivio.d3o.library;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * Shows the manager's notification once its service is connected.
 */
public class ServiceConnectedTask implements Runnable {
	public final LibraryServiceConnection connection;

	public ServiceConnectedTask(LibraryServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		// The connection's manager is read when the task runs, not when it is created.
		DroidXLibraryManager.requestNotification(connection.manager);
	}
}
