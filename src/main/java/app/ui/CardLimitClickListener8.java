package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

/** A bank of the card limit list: opens its limits (BCMainCardLimitActivity) with the list and its index. */
public final class CardLimitClickListener8 implements View.OnClickListener {

    public final BankLimitAdapter adapter;
    public final int position;

    public CardLimitClickListener8(BankLimitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(BankLimitAdapter.getActivity(adapter), BCMainCardLimitActivity.class);
        // The whole bank list goes with the intent, together with the tapped index, so the next
        // screen can pick out the chosen bank itself.
        intent.putExtra(StringDecoder.decodeWithTwoKeys("", (short) (KeySalt.value() ^ 0xffff8124),
                (short) (KeySalt.value() ^ 0xffffda17)), adapter.banks);
        intent.putExtra(StringDecoder.decodeWithTwoKeys("", (short) (KeySalt.value() ^ 0xffff8125),
                (short) (KeySalt.value() ^ 0xffffda18)), position);
        try {
            ActivityLaunchHook.run();
        } catch (Exception ignored) {
            // the hook's failure must not block the launch
        }
        // The screen is started for a result with request code 0. The slide animation is set after
        // the start call so that it applies to this transition.
        BankLimitAdapter.getActivity(adapter).startActivityForResult(intent, 0);
        BankLimitAdapter.getActivity(adapter).overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
