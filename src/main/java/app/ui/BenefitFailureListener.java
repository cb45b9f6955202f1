package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class BenefitFailureListener implements RequestFailureListener {
    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitFailureListener(IxdeDorUseBenefitDetailActivity activity) {
        this.activity = activity;
    }

    private Object dispatchFailure(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object obj = args[0];
                Object obj2 = args[1];
                this.activity.closeProgress();
                DebugLog.logMessage(ShiftCodec.decode("",
                        (short) (PcgRandom.nextInt() ^ 0xffffb931)));
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchFailure(opcode, args);
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        dispatchFailure(320370, result, error);
    }
}
