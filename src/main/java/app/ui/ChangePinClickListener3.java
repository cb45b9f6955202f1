/*
 * Passes each click on the view it is attached to into BCSimpleChangePinActivity.onTopRightClick,
 * handing the activity the clicked view unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public final class ChangePinClickListener3 implements View.OnClickListener {

    public final BCSimpleChangePinActivity activity;

    public ChangePinClickListener3(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onTopRightClick(view);
    }
}
