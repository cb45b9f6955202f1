package net.melvivio.d3o.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

/**
 * Holds a binding to the library service while the manager's notification is being shown,
 * so that the service stays alive meanwhile.
 */
public class NotificationHelper implements ServiceConnection {
	private final Context context;
	private boolean bound = false;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	public void bindService() {
		// bound becomes true only if bindService succeeds, and repeated calls while bound do
		// nothing.
		if (!bound) {
			// BIND_AUTO_CREATE starts the service if it is not already running.
			bound = context.bindService(new Intent(context, DroidXLibraryService.class), this, Context.BIND_AUTO_CREATE);
		}
	}

	public void unbindService() {
		if (bound) {
			// The flag is cleared first, so a throwing unbind is not tried again.
			bound = false;
			context.unbindService(this);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		bound = false;
	}
}
