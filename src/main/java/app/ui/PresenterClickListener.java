package app.ui;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final CardMainFragment presenter;

    public PresenterClickListener(CardMainFragment fragment) {
        this.presenter = fragment;
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                presenter.onServiceClick6(view);
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(226069, view);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
