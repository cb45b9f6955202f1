/*
 * Forwards every click on the view it is attached to, along with the clicked view, to clickTwo on
 * the BCCenterActivity given at construction.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterClickListener4 implements View.OnClickListener {
    public final BCCenterActivity activity;

    public CenterClickListener4(BCCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.clickTwo(view);
    }
}
