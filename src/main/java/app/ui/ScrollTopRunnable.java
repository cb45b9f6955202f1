/*
 * Runnable that scrolls the card detail activity's scrollView to its top; it can be queued to run
 * later.
 */
package app.ui;

import android.widget.ScrollView;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

/**
 * BCUseCardDetailActivity Top으로 스크롤 행위
 */
public class ScrollTopRunnable implements Runnable {
    public final BCUseCardDetailActivity activity;

    public ScrollTopRunnable(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // FOCUS_UP makes fullScroll go to the very top of the content, not one page up.
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
