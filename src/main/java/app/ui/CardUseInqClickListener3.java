package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class CardUseInqClickListener3 implements View.OnClickListener {
    public final IxdeDorUseInqActivity activity;

    public CardUseInqClickListener3(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the clicked view to the activity's onWeekBeforeTabClick.
        activity.onWeekBeforeTabClick(view);
    }
}
