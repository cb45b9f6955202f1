/*
 * Connects a DroidXLibraryManager to the bound engine. On connect it casts the binder to
 * EngineProvider, stores the engine in the manager, sets the bound flag, attaches any callback
 * listener, starts a ServiceConnectedTask thread when notifications are used, and then initializes
 * the service. Any exception along the way clears the stored service.
 */
package net.melvivio.d3o.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class LibraryServiceConnection implements ServiceConnection {

	public final DroidXLibraryManager manager;
	public LibraryServiceConnection(DroidXLibraryManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try{
			// A binder that is not an EngineProvider throws ClassCastException here, which the
			// catch turns into a cleared service.
			DroidXLibraryManager.setService(manager, ((EngineProvider)service).getEngine());
			if(DroidXLibraryManager.getService(manager) != null){
				// setBound takes no manager, so the bound flag is not tied to this manager.
				DroidXLibraryManager.setBound(true);
				if(DroidXLibraryManager.getCallbackListener(manager) != null){
					DroidXLibraryManager.getService(manager).setDXCallbackListener(DroidXLibraryManager.getCallbackListener(manager));
				}
				if(DroidXLibraryManager.isNotificationUse(manager)){
					// Started before initializeDroidXService, so the task may run while
					// initialization is still in progress.
					new Thread(new ServiceConnectedTask(this)).start();
				}
				// Called last, after the listener has been attached.
				DroidXLibraryManager.getService(manager).initializeDroidXService();
			}else{
				DXLog.LOGE(DroidXLibraryManager.getTag(), DroidXLibraryManager.decryptString(""));
			}
		}catch(Exception e){
			DroidXLibraryManager.setService(manager, null);
			DXLog.LOGE(DroidXLibraryManager.getTag(), DroidXLibraryManager.decryptString("") + e.getMessage());
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		DXLog.LOGE(DroidXLibraryManager.getTag(), DroidXLibraryManager.decryptString(""));
		manager.stopService();
		DroidXLibraryManager.setBound(false);
		DroidXLibraryManager.setService(manager, null);
	}
	
}
