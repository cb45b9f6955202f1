/*
 * Failure callback for a request made by IxdeDorUseInfoActivity. On failure it closes the
 * activity's progress display and writes a decoded message to DebugLog. Both callback arguments
 * are passed through dispatch but neither is read.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class UseInqFailureListener2 implements RequestFailureListener{
    public final IxdeDorUseInfoActivity activity;

    public UseInqFailureListener2(IxdeDorUseInfoActivity ixdeDorUseInfoActivity){
        this.activity = ixdeDorUseInfoActivity;
    }

    public Object dispatch(int code, Object... args){
        switch (code % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2866:
                Object result = args[0];
                Object error = args[1];
                // Closing progress first removes the waiting indicator even though no result will
                // be shown.
                this.activity.closeProgress();
                DebugLog.log(ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffff82f6)));
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object result, Object error){
        dispatch(181462, result, error);
    }

    @Override
    public Object invoke(int code, Object... args){
        return dispatch(code, args);
    }
}
