/*
 * Sets the opacity of each ViewPager page on the login screen according to how far it is from the
 * centre. transformPage sends the view and position through a private switch keyed on an operation
 * code, and dispatch exposes the same switch.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;

public class LoginPageTransformer implements ViewPager.PageTransformer {
    final BCLoginAcitivty activity;

    public LoginPageTransformer(BCLoginAcitivty activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 4376: {
                View view = (View) args[0];
                float position = (Float) args[1];
                // Pages at or beyond one full width away, position <= -1 or >= 1, are held at half
                // opacity.
                if (!(position <= -1.0F) && !(position >= 1.0F)) {
                    // The centred page, position exactly 0, is fully opaque.
                    if (position == 0.0F) {
                        view.setAlpha(1.0F);
                    } else {
                        // Alpha is 1.5 minus the distance from the centre; position 0.5 gives 1.0,
                        // and -0.8 gives 0.7.
                        view.setAlpha(1.0F - Math.abs(position) + 0.5F);
                    }
                } else {
                    view.setAlpha(0.5F);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        call(331802, view, position);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
