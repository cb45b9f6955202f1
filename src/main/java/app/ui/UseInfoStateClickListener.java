package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;

public final class UseInfoStateClickListener implements View.OnClickListener {
    public final BCMainUseInfoStateActivity activity;

    public UseInfoStateClickListener(BCMainUseInfoStateActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onClickHandlerThree(view);
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(335211, view);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
