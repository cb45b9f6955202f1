/*
 * Sends each click on its view to the held my-tag activity's onBenefitYesClick handler, passing
 * the clicked view so the activity can tell the source.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class BCMainMyTagClickListener implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public BCMainMyTagClickListener(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBenefitYesClick(view);
    }
}
