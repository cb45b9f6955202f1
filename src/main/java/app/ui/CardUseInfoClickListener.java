package app.ui;

import android.view.View;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

/**
 * IxdeDorUseInfoActivity: click on the first selector zone (card selection).
 */
public final class CardUseInfoClickListener implements View.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoClickListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view straight to onSelectorClick. Nothing else happens here.
        activity.onSelectorClick(v);
    }
}
