/*
 * Runs on the Looper given to the constructor and forwards messages with what == 0 to
 * TabFragment_FingerPrint.access$100 as a string. handleMessage passes a fixed opcode to dispatch;
 * other what values, and remainders that match no case, are dropped.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;

public class FingerprintMessageHandler extends Handler {
    public final TabFragment_FingerPrint fragment;

    public FingerprintMessageHandler(TabFragment_FingerPrint tabFragment_FingerPrint, Looper looper) {
        super(looper);
        this.fragment = tabFragment_FingerPrint;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2:
                Message message = (Message) args[0];
                // The message's obj must be non-null for this branch, since toString is called on
                // it directly.
                if (message.what == 0) {
                    String obj = message.obj.toString();
                    TabFragment_FingerPrint.access$100(this.fragment, obj);
                    return null;
                }
                return null;
            default:
                return null;
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        dispatch(148832, message);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
