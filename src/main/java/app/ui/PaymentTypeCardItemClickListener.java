package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.BCMainMyBCFragment;

/** A billed card's row of the My BC tab (payment type shown): opens the payment amount screen. */
public class PaymentTypeCardItemClickListener implements View.OnClickListener {
    public final CardUseAmountAdapter2 adapter;

    public PaymentTypeCardItemClickListener(CardUseAmountAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        BCMainMyBCFragment fragment = CardUseAmountAdapter2.getFragment(adapter);
        Intent intent = new Intent(fragment.mContext, MyIxdeDorPaymentAmountnewActivity.class);
        // The hook runs after the intent is built and before the launch, and any exception it
        // throws is dropped.
        try {
            ActivityLaunchHook.run();
        } catch (Exception ignored) {
            // the hook's failure must not block the launch
        }
        fragment.startActivity(intent);
        // This must follow startActivity to apply to the launch just made.
        fragment.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
