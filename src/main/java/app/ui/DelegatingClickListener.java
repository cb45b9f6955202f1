package app.ui;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final SettingCardFragment fragment;

    public DelegatingClickListener(SettingCardFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View p1 = (View) args[0];
                this.fragment.onCurrentMonthClick(p1);
                return null;
        }
        return null;
    }

    @Override
    public final void onClick(View p1) {
        dispatch(97083, (Object) p1);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }
}
