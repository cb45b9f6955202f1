/*
 * Wraps another WindowManager and forwards each overridden call to it, adding FLAG_SECURE to
 * window layout params on add and update. With that flag set, the system blocks screenshots and
 * keeps the window's content off non-secure displays. Params of other types pass through
 * unchanged. Removal and query calls simply delegate.
 */
package com.melvivio.nfilter;

import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvivio.nfilter.util.NFilterLOG;

public class SecureWindowManager implements WindowManager {
    private final WindowManager delegate;

    public SecureWindowManager(WindowManager delegate) {
        this.delegate = delegate;
    }

    /**
     * Changes the passed params in place and returns the same object, so the caller's params also
     * keep the flag.
     */
    private ViewGroup.LayoutParams applySecureFlag(ViewGroup.LayoutParams params) {
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) params;
            NFilterLOG.i(SecureEditLayout.decodeString(""),
                    DialogHelper.decodeMessage(""));
            NFilterLOG.i(SecureEditLayout.decodeString(""),
                    DialogHelper.decodeMessage("") + wlp.flags);
            // OR-ing keeps the existing flags; for example, flags 0x100 become 0x2100, since
            // FLAG_SECURE is 0x2000.
            wlp.flags |= WindowManager.LayoutParams.FLAG_SECURE;
            NFilterLOG.i(SecureEditLayout.decodeString(""),
                    DialogHelper.decodeMessage("") + wlp.flags);
        }
        return params;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        delegate.addView(view, applySecureFlag(params));
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        // The flag is reapplied on each update made through this wrapper, so new params keep it.
        delegate.updateViewLayout(view, applySecureFlag(params));
    }

    /**
     * The remaining methods pass straight to the delegate.
     */
    @Override public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        delegate.requestAppKeyboardShortcuts(receiver, deviceId);
    }
    @Override public Region getCurrentImeTouchRegion() {
        return delegate.getCurrentImeTouchRegion();
    }
    @Override public Display getDefaultDisplay() {
        return delegate.getDefaultDisplay();
    }
    @Override public void removeView(View view) {
        delegate.removeView(view);
    }
    @Override public void removeViewImmediate(View view) {
        delegate.removeViewImmediate(view);
    }
}
