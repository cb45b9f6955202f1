/*
 * Forwards a tap to the held UseCardFragment's onUseClick, either through onClick or through
 * invoke when the opcode's remainder, modulo a key from RandomSource2, is 2824.
 */
package app.ui;

import android.view.View;

public final class MenuClickListener7 implements View.OnClickListener {
    public final UseCardFragment fragment;

    public MenuClickListener7(UseCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onUseClick(v);
    }

    // ---- opcode dispatch ----
    private Object dispatch(int opcode, Object... a) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View v = (View) a[0];
                onClick(v);
                return null;
            }
            default:
                return null;
        }
    }

    public Object invoke(int opcode, Object... a) {
        return dispatch(opcode, a);
    }
}
