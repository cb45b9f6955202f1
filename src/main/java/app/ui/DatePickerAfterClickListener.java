package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class DatePickerAfterClickListener implements View.OnClickListener {
    public final IxdeDorUseInqActivity activity;

    public DatePickerAfterClickListener(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All handling lives in onDateAfterClick; this class only forwards the view.
        activity.onDateAfterClick(view);
    }
}
