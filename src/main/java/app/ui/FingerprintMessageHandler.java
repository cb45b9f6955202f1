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

    private Object dispatch(int i10, Object... objArr) {
        switch (i10 % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2:
                Message message = (Message) objArr[0];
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

    public Object invoke(int i10, Object... objArr) {
        return dispatch(i10, objArr);
    }
}
