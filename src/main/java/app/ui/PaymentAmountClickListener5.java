/*
 * Click listener that calls clickDetails on the payment-amount activity for any click; the clicked
 * view itself is not passed on.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;

public final class PaymentAmountClickListener5 implements View.OnClickListener {
	public final MyIxdeDorPaymentAmountnewActivity activity;
	public PaymentAmountClickListener5(MyIxdeDorPaymentAmountnewActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		activity.clickDetails();
	}
}
