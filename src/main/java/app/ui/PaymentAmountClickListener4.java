package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;

/**
 * Forwards clicks to the payment-amount activity's onCreate click handler, provided the id maps to
 * case 2824 under the current DispatchKey.
 */
public final class PaymentAmountClickListener4 implements View.OnClickListener {
    public final MyIxdeDorPaymentAmountnewActivity activity;

    @Override
    public final void onClick(View it) {
        dispatch(379860, it);
    }

    private Object dispatch(int _id, Object... _a) {
        switch (_id % (0x5a775ccf ^ DispatchKey.value())) {
            // Any id that does not reduce to 2824 does nothing and returns null.
            case 2824: {
                View it = (View) _a[0];
                this.activity.clickSummary();
                break;
            }
        }
        return null;
    }

    public Object invoke(int _id, Object... _a) {
        return dispatch(_id, _a);
    }

    public PaymentAmountClickListener4(MyIxdeDorPaymentAmountnewActivity paramMyIxdeDorPaymentAmountnewActivity) {
        this.activity = paramMyIxdeDorPaymentAmountnewActivity;
    }
}
