/*
 * Binds a WebView geolocation permission callback and its origin to a dialog button click, and
 * hands them to the owner's handleGeolocationPrompt together with the dialog and button index.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public final class GeolocationPromptListener implements DialogInterface.OnClickListener {
    public final DialogOwner owner;
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public GeolocationPromptListener(DialogOwner o, GeolocationPermissions.Callback c, String origin) {
        this.owner = o; this.callback = c; this.origin = origin;
    }
    private Object route(int fc, Object... p) {
        // onClick's code 42511 is routed by its remainder modulo 0x5a775ccf XOR
        // DispatchSeed.value(). Only remainder 2823 reaches the handler; other codes return null
        // without acting.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2823: {
                DialogInterface d = (DialogInterface) p[0];
                // The button index arrives boxed in the varargs array and is unboxed here.
                int w = (Integer) p[1];
                owner.handleGeolocationPrompt(callback, origin, d, w);
                return null;
            }
            default:
                return null;
        }
    }
    @Override public final void onClick(DialogInterface d, int w) {
        route(42511, d, w);
    }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
