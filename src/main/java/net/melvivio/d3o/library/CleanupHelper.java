package net.melvivio.d3o.library;

import android.content.Context;

import net.melvivio.droidx3.common.GlobalValues;

/**
 * Clears what the service kept when it goes away: the stored scan results.
 */
public class CleanupHelper {
	public final Context context;

	public CleanupHelper(Context context) {
		this.context = context;
	}

	public void run() {
		// Store types 1 to 4 are cleared, the same range PackageInstallHelper walks.
		for (int type = 1; type <= 4; type++) {
			GlobalValues.initMalwareStore(type);
		}
	}
}
