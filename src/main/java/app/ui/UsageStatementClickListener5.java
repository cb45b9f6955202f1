package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementnewActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoBillList;

/** Opens the billing statement of one card of MyBcListActivity's list for the month shown there. */
public class UsageStatementClickListener5 implements View.OnClickListener {
    public final CardUseAmountAdapter adapter;
    public final CardUseAmtVoBillList item;

    public UsageStatementClickListener5(CardUseAmountAdapter adapter, CardUseAmtVoBillList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(CardUseAmountAdapter.getContext(adapter), MyIxdeDorUsageStatementnewActivity.class);
        // NEW_TASK lets the start go through even when the adapter's context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The three extras carry the selected month, the card's mbNo and its mbUser. Their keys
        // must match what the statement screen reads.
        i.putExtra(StringDecoder.decodeWithTwoKeys("", (short) (KeySalt.value() ^ 0xffff8121),
                (short) (KeySalt.value() ^ 0xffffda14)), adapter.mActivity.selectedMonth);
        i.putExtra(StringDecoder.decodeWithTwoKeys("", (short) (KeySalt.value() ^ 0xffff8122),
                (short) (KeySalt.value() ^ 0xffffda15)), item.mbNo);
        i.putExtra(StringDecoder.decodeWithTwoKeys("", (short) (KeySalt.value() ^ 0xffff8123),
                (short) (KeySalt.value() ^ 0xffffda16)), item.mbUser);
        try {
            ActivityLaunchHook.run();
        } catch (Exception ignored) {
            // the hook's failure must not block the launch
        }
        // overridePendingTransition has to follow startActivity directly to apply to this launch.
        CardUseAmountAdapter.getContext(adapter).startActivity(i);
        adapter.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
