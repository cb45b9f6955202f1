package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class UseInqFailureListener2 implements RequestFailureListener{
    public final IxdeDorUseInfoActivity activity;

    public UseInqFailureListener2(IxdeDorUseInfoActivity ixdeDorUseInfoActivity){
        this.activity = ixdeDorUseInfoActivity;
    }

    public Object dispatch(int i, Object... objArr){
        switch (i % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2866:
                Object obj = objArr[0];
                Object obj2 = objArr[1];
                this.activity.closeProgress();
                DebugLog.log(ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffff82f6)));
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object obj, Object obj2){
        dispatch(181462, obj, obj2);
    }

    @Override
    public Object invoke(int i, Object... objArr){
        return dispatch(i, objArr);
    }
}
