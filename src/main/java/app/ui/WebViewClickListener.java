/*
 * Sends each click on the attached view, with the clicked view, to onRightClick of the
 * BCMainWebViewActivity given at construction.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final BCMainWebViewActivity activity;

    public WebViewClickListener(BCMainWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRightClick(view);
    }
}
