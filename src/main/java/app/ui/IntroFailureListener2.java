package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class IntroFailureListener2 implements RequestFailureListener {

    public final String tag;
    public final BCIntroActivity activity;

    public IntroFailureListener2(BCIntroActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onDataControlFailed(Object object1, Object object2) {
        handleFailure(77281, object1, object2);
    }

    private Object handleFailure(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2866: {
                Object param0Cast = params[0];
                Object param1Cast = params[1];
                activity.logFailure(tag, param0Cast, param1Cast);
                return null;
            }
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handleFailure(i, args);
    }
}
