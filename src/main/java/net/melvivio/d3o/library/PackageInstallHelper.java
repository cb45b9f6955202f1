package net.melvivio.d3o.library;

import android.content.Context;
import android.os.Bundle;

import java.util.Iterator;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;

/**
 * Follows package installs: findings stored for a package that is installed anew no longer stand
 * (the new install is scanned again), so they are dropped.
 */
public class PackageInstallHelper {
	private static PackageInstallHelper instance;

	public static synchronized PackageInstallHelper getInstance() {
		if (instance == null) {
			instance = new PackageInstallHelper();
		}
		return instance;
	}

	public void onReceive(Context context, Bundle packageIntentInfo) {
		String packageName = packageIntentInfo.getString(Constants.DX_QUEUE_PACKAGE);
		// A bundle without a package name drops nothing.
		if (packageName == null) {
			return;
		}
		for (int type = 1; type <= 4; type++) {
			// Removing through the iterator avoids ConcurrentModificationException during the
			// walk.
			Iterator<ScanResult> it = GlobalValues.getMalwareStore(type).values().iterator();
			while (it.hasNext()) {
				// Calling equals on packageName means stored results with a null package name do
				// not throw.
				if (packageName.equals(it.next().getPackageName())) {
					it.remove();
				}
			}
		}
	}
}
