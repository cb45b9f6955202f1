/*
 * Opens the payment amount screen for one bill row. A click builds an intent from the adapter's
 * context, attaches the item's mbUser under a decoded extra key, runs the launch hook, starts the
 * activity and applies a slide transition.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoBillList;

public class PaymentAmountClickListener implements View.OnClickListener {
    public final CardUseAmountAdapter adapter;
    public final CardUseAmtVoBillList item;

    public PaymentAmountClickListener(CardUseAmountAdapter adapter, CardUseAmtVoBillList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(CardUseAmountAdapter.getContext(adapter), MyIxdeDorPaymentAmountnewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
        // an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(StringDecoder.decodeWithTwoKeys("", (short) (KeySalt.value() ^ 0xffff8121),
                (short) (KeySalt.value() ^ 0xffffda14)), item.mbUser);
        try {
            ActivityLaunchHook.run();
        } catch (Exception ignored) {
            // the hook's failure must not block the launch
        }
        CardUseAmountAdapter.getContext(adapter).startActivity(i);
        // overridePendingTransition affects only the launch just requested, so it must follow
        // startActivity.
        adapter.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
