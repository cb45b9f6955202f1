/*
 * Passes a click, with the clicked view, to the activity's onCancelClicked, but only when the
 * fixed action id's remainder modulo a value from RandomSource2.nextInt() equals 2824. Any other
 * remainder makes the click do nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public final class CertModifyClickListener implements View.OnClickListener {
    public final BCCertModifyActivity activity;

    public CertModifyClickListener(final BCCertModifyActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(final int n, final Object... array) {
        if (n % (0x5a775ccf ^ RandomSource2.nextInt()) == 2824) {
            final View view = (View) array[0];
            this.activity.onCancelClicked(view);
        }
        return null;
    }

    @Override
    public final void onClick(final View view) {
        this.dispatch(171498, view);
    }

    /**
     * Returns null for every id; the return value carries no data.
     */
    public Object invoke(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
}
