/*
 * Passes a click on to the setting info activity's onClickHandlerThree, but only when code 221108
 * modulo a value recomputed on each call equals 2824. Any other remainder returns null without
 * acting.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoActivity;

public final class SettingLeftButtonClickListener implements View.OnClickListener {
    public final BCMainSettingInfoActivity activity;

    public SettingLeftButtonClickListener(BCMainSettingInfoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch(221108, view);
    }

    // The action is chosen by the code modulo a runtime-derived value.
    private final Object dispatch(int i, Object... args) {
        // The divisor is a fixed constant XOR RandomSource2.nextInt(); if that XOR yields 0, the
        // modulo throws ArithmeticException.
        int intSeed = 0x5a775ccf ^ RandomSource2.nextInt();
        switch (i % intSeed) {
            case 2824:
                View view = (View) args[0];
                this.activity.onClickHandlerThree(view);
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
