/*
 * Click listener that calls clickSummary on the payment amount activity for any clicked view,
 * passing the call through a dispatch switch keyed by DispatchKey. The view itself is not passed
 * on.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;

public final class PaymentAmountClickListener4 implements View.OnClickListener {
    public final MyIxdeDorPaymentAmountnewActivity activity;

    @Override
    public final void onClick(View it) {
        dispatch(379860, it);
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View it = (View) args[0];
                this.activity.clickSummary();
                break;
            }
        }
        return null;
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    /**
     * Holds the activity whose clickSummary each click triggers.
     */
    public PaymentAmountClickListener4(MyIxdeDorPaymentAmountnewActivity paramMyIxdeDorPaymentAmountnewActivity) {
        this.activity = paramMyIxdeDorPaymentAmountnewActivity;
    }
}
