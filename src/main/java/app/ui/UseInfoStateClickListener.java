package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;

public final class UseInfoStateClickListener implements View.OnClickListener {
    public final BCMainUseInfoStateActivity activity;

    public UseInfoStateClickListener(BCMainUseInfoStateActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int i, Object... os) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) os[0];
                activity.onClickHandlerThree(view);
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(335211, view);
    }

    public Object invoke(int i, Object... os) {
        return dispatch(i, os);
    }
}
