package app.ui;

import android.view.View;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

/**
 * IxdeDorUseInfoActivity: click on the smart ARS connect button.
 */
public final class UseInfoClickListener5 implements View.OnClickListener {
    /**
     * The activity is held for the listener's whole life.
     */
    public final IxdeDorUseInfoActivity activity;

    public UseInfoClickListener5(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view on to the activity's connect handler.
        activity.onConnectClick(v);
    }
}
