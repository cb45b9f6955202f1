package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

/**
 * Forwards clicks to BCMainMyTagActivity.onCloseClick with the clicked view.
 */
public final class MyTagClickListener4 implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagClickListener4(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseClick(view);
    }
}
