/*
 * Click listener for BCMainUseInfoStateActivity that passes the clicked view to onClickHandlerTwo.
 * onClick and invoke both go through dispatchClick, which calls the activity only when the id's
 * remainder by a RandomSource2-derived value is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;

public final class MainUseInfoClickListener implements View.OnClickListener {
    public final BCMainUseInfoStateActivity activity;

    public MainUseInfoClickListener(final BCMainUseInfoStateActivity bcMainUseInfoStateActivity) {
        activity = bcMainUseInfoStateActivity;
    }

    private Object dispatchClick(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 2824:
            // A non-View first argument given through invoke throws ClassCastException here.
            View view = (View) args[0];
            activity.onClickHandlerTwo(view);
            return null;
        }
        return null;
    }

    @Override
    public final void onClick(final View view) {
        dispatchClick(320328, view);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatchClick(methodId, args);
    }
}
