package app.ui;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class MyTagFailureListener implements RequestFailureListener {
    public final BCMainMyTagActivity bcMainMyTagActivity;

    public MyTagFailureListener(BCMainMyTagActivity bCMainMyTagActivity) {
        this.bcMainMyTagActivity = bCMainMyTagActivity;
    }

    // Callbacks are routed through this keyed switch.
    public Object dispatch(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object obj = objArr[0];
                Object obj2 = objArr[1];
                this.bcMainMyTagActivity.closeProgress();
                short nextInt = (short) (SeededRandom.nextInt() ^ 6763);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i2 = "".length();
                while (stringCharIterator.hasNext()) {
                    int next = stringCharIterator.nextCodePoint();
                    CharTransform forCodePoint = CharTransform.forCodePoint(next);
                    iArr[i2] = forCodePoint.decode(nextInt + nextInt + i2 + forCodePoint.offsetOf(next));
                    i2++;
                }
                DebugLog.logError(new String(iArr, 0, i2));
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object obj, Object obj2) {
        dispatch(7827, obj, obj2);
    }

    @Override
    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
