/*
 * Listens for layout changes for a CloseDialogFragment and passes the view and its four new and
 * four old bounds into dispatch. The matching case only unboxes each argument and returns null, so
 * a layout change changes nothing in the fragment.
 */
package app.ui;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {

    final CloseDialogFragment closeDialogFragment;

    LayoutChangeListener(CloseDialogFragment closeDialogFragment) {
        this.closeDialogFragment = closeDialogFragment;
    }

    // Callbacks are routed through this keyed switch; a layout change does nothing.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2982: {
                View view = (View) args[0];
                ((Integer) args[1]).intValue();
                ((Integer) args[2]).intValue();
                ((Integer) args[3]).intValue();
                ((Integer) args[4]).intValue();
                ((Integer) args[5]).intValue();
                ((Integer) args[6]).intValue();
                ((Integer) args[7]).intValue();
                ((Integer) args[8]).intValue();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        dispatch(191500, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
