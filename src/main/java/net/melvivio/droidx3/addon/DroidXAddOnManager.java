package net.melvivio.droidx3.addon;

import android.content.Context;

import net.melvivio.d3o.security.AddOnCallback;
import net.melvivio.d3o.security.ReflectiveCaller;
import net.melvivio.d3o.security.StringCipher;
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
        return service.invoke(context,
                "net.melvivio.droidx3.addon.DroidXAddOnJNI",
                StringCipher.decode(""),
                StringCipher.decode(""));
    }

    //3. run remote check
    public boolean runRemoteCheck(Context context) {
        return service.invoke(context,
                "net.melvivio.droidx3.addon.DroidXAddOnJNI",
                StringCipher.decode(""),
                StringCipher.decode(""));
    }

    public boolean addPackageData(String data) {
        return service.invoke(data,
                "net.melvivio.droidx3.addon.DroidXAddOnJNI",
                StringCipher.decode(""),
                "");
    }

    public boolean excludePackageData(String data) {
        return service.invoke(data,
                "net.melvivio.droidx3.addon.DroidXAddOnJNI",
                StringCipher.decode(""),
                "");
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
