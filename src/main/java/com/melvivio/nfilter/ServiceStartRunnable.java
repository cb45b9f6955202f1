/*
 * Starts a service through a decoded intent action carrying extra value 2, but only when the owner
 * reports it is not running. It then shows a short toast with decoded text.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.ui.TaskRunner2;

public class ServiceStartRunnable implements Runnable {
    public final AppInstallChecker owner;

    public ServiceStartRunnable(AppInstallChecker owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (!owner.isServiceRunning()) {
            Intent serviceIntent = new Intent(KeypadView.decodeText(""));
            serviceIntent.putExtra(BooleanFileStore.decodeText(""), 2);
            Context context = AppInstallChecker.contextOf(owner);
            try {
                // Any exception from the wait is swallowed, so the service is started whether or
                // not the wait succeeds.
                TaskRunner2.awaitReady();
            } catch (Exception ex1) {
            }
            context.startService(serviceIntent);
            Toast.makeText(AppInstallChecker.contextOf(owner), KeypadView.decodeText(""), Toast.LENGTH_SHORT).show();
        }
    }
}
