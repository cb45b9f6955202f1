package app.ui;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {

    final CloseDialogFragment closeDialogFragment;

    LayoutChangeListener(CloseDialogFragment closeDialogFragment) {
        this.closeDialogFragment = closeDialogFragment;
    }

    // Callbacks are routed through this keyed switch; a layout change does nothing.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2982: {
                View view = (View) objArr[0];
                ((Integer) objArr[1]).intValue();
                ((Integer) objArr[2]).intValue();
                ((Integer) objArr[3]).intValue();
                ((Integer) objArr[4]).intValue();
                ((Integer) objArr[5]).intValue();
                ((Integer) objArr[6]).intValue();
                ((Integer) objArr[7]).intValue();
                ((Integer) objArr[8]).intValue();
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

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
