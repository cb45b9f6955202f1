/*
 * Forwards every click on its view to the change-PIN activity's onSubmitClick, passing the clicked
 * view unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public final class ChangePinClickListener implements View.OnClickListener {
    public final BCSimpleChangePinActivity activity;

    public ChangePinClickListener(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSubmitClick(v);
    }
}
