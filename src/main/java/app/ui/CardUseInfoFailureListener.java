/*
 * Failure callback for a card-use request: it closes the activity's progress display and writes
 * one log line. The callback packs its two arguments and a fixed code into handle; codes that
 * match no case return null.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class CardUseInfoFailureListener implements RequestFailureListener {

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoFailureListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object error, Object parm2) {
        handle(360058, error, parm2);
    }

    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2866:
                Object error = arguments[0];
                Object parm2 = arguments[1];

                activity.closeProgress();
                // The message comes from ReflectHelper.decodeString with two shorts derived from
                // LabelKey.value(); neither callback argument goes into it.
                DebugLog.logInfo(ReflectHelper.decodeString("", (short) (LabelKey.value() ^ 0xffffb178), (short) (LabelKey.value() ^ 0xffff9a70)));

                return null;

            default:
                return null;
        }
    }


    @Override
    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
