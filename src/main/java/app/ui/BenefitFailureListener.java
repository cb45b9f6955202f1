package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class BenefitFailureListener implements RequestFailureListener {
    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitFailureListener(IxdeDorUseBenefitDetailActivity activity) {
        this.activity = activity;
    }

    private Object dispatchFailure(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object obj = objArr[0];
                Object obj2 = objArr[1];
                this.activity.closeProgress();
                DebugLog.logMessage(ShiftCodec.decode("",
                        (short) (PcgRandom.nextInt() ^ 0xffffb931)));
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchFailure(i, objArr);
    }

    @Override
    public void onDataControlFailed(Object obj, Object obj2) {
        dispatchFailure(320370, obj, obj2);
    }
}
