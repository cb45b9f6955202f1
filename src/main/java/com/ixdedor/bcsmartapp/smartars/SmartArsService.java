/*
 * Android service with no work of its own; onBind returns null, so clients get no binder.
 */
package com.ixdedor.bcsmartapp.smartars;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SmartArsService extends Service {

	public SmartArsService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
