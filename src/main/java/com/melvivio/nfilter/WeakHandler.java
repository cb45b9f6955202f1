/*
 * Forwards messages to a MessageCallback that is held only weakly, so this handler does not keep
 * the callback alive. After clear() is called, or once the callback has been collected, messages
 * are dropped.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

import com.melvivio.nfilter.util.NFilterLOG;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public WeakReference<MessageCallback> ref = null;

    public WeakHandler(MessageCallback ref){
        this.ref = new WeakReference(ref);
    }

    /**
     * Nulling the reference is permanent, since no method sets it again; every later message is
     * logged and then dropped.
     */
    public void clear(){
        this.ref = null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(ref == null) {
            NFilterLOG.i(ViewUtils.decodeText(""),
                    SecureInput.unscrambleString(""));
            return;
        }

        MessageCallback msgCallback = ref.get();
        if(msgCallback == null) {
            return;
        }
        msgCallback.handleMessage(msg);
    }
}
