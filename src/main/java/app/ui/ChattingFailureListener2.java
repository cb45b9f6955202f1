package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ChattingFailureListener2 implements RequestFailureListener {

    public final BCChattingMainActivity activity;

    public ChattingFailureListener2(BCChattingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object e, Object resultData) {
        dispatch(121930, e, resultData);
    }

    @Override
    public Object dispatch(int arg1, Object... arg2) {
        switch (arg1 % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb32: {
                Object e = arg2[0];
                Object resultData = arg2[1];
                activity.closeProgress();
                return null;
            }
        }
        return null;
    }
}
