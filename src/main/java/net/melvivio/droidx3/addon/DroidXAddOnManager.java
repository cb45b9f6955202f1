/*
 * Gives callers an instance API over the static DroidXAddOnJNI methods. initialize runs the
 * verified library load, runRemoteCheck runs the native package check, and each passes its result
 * synchronously to the DroidXAddOnListener through the AddOnCallback methods. The package-data
 * methods edit the shared static list and always return true.
 */
package net.melvivio.droidx3.addon;

import android.content.Context;

import net.melvivio.d3o.security.AddOnCallback;
import net.melvivio.d3o.security.ReflectiveCaller;
import net.melvivio.d3o.security.AddOnService;

public class DroidXAddOnManager implements AddOnCallback {

    private DroidXAddOnListener listener;
    private AddOnService service;

    //1. Constructor
    public DroidXAddOnManager(DroidXAddOnListener listener) {
        this.listener = listener;
        this.service = new ReflectiveCaller(this);
    }

    //2. initialize
    public boolean initialize(Context context) {
        // Returns true even when LoadLibrary reports -1; the actual outcome reaches the listener
        // as onCompleteInit's argument.
        onCompleteInit(DroidXAddOnJNI.LoadLibrary(context));
        return true;
    }

    //3. run remote check
    public boolean runRemoteCheck(Context context) {
        onCheckedConnection(DroidXAddOnJNI.RunOnConnecting(context));
        return true;
    }

    public boolean addPackageData(String data) {
        DroidXAddOnJNI.addPackageNames(data);
        return true;
    }

    public boolean excludePackageData(String data) {
        DroidXAddOnJNI.removePackageNames(data);
        return true;
    }

    @Override
    public void onCompleteInit(int result) {
        listener.onCompleteInit(result);
    }

    @Override
    public void onCheckedConnection(String cmc) {
        listener.onCheckedConnection(cmc);
    }
}
