package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public class ScrollToBottomListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final IxdeDorAchvInqActivity activity;

    public ScrollToBottomListener(IxdeDorAchvInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        handleLayout(22791);
    }

    private Object handleLayout(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2947: {
                if (activity.detailLayout.getVisibility() == View.VISIBLE) {
                    activity.scrollView.fullScroll(View.FOCUS_DOWN);
                }
                return null;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleLayout(i, args);
    }
}
