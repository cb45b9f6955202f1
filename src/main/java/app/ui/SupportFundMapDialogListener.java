package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;

/** The confirm button of BCSupportFundMapActivity's error dialog. */
public final class SupportFundMapDialogListener implements DialogInterface.OnClickListener {

    public final BCSupportFundMapActivity activity;

    public SupportFundMapDialogListener(BCSupportFundMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only forwards dialog and button; what a confirm does is decided in onDialogConfirmed.
        activity.onDialogConfirmed(dialog, which);
    }
}
