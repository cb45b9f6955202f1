/*
 * Runnable that scrolls BCCertModifyActivity's scrollView back to its top, passing through a
 * dispatch switch keyed by DispatchKey.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public class ScrollToTopRunnable2 implements Runnable {
    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 3669: 

                // 33 is View.FOCUS_UP, so fullScroll jumps to the top of the content.
                this.activity.scrollView.fullScroll(33);
                break;
        }
        return null;
    }

    public void run() {
        dispatch(88006);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public final BCCertModifyActivity activity;

    public ScrollToTopRunnable2(BCCertModifyActivity paramBCCertModifyActivity) {
        this.activity = paramBCCertModifyActivity;
    }
}
