/*
 * Handles a tap on a due-list row by opening the payment-amount screen for that row's item.
 * dispatch builds an Intent from the adapter's context and attaches the item's mbUser value under
 * a key string assembled character by character. It then runs TaskRunner2.start with exceptions
 * ignored, starts the activity and sets a page transition on the adapter's activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoDueList;

public class PaymentClickListener implements View.OnClickListener {
    public final MyIxdeDorUseAdapter adapter;
    public final CardUseAmtVoDueList item;

    public PaymentClickListener(MyIxdeDorUseAdapter myIxdeDorUseAdapter, CardUseAmtVoDueList cardUseAmtVoDueList) {
        this.adapter = myIxdeDorUseAdapter;
        this.item = cardUseAmtVoDueList;
    }

    private Object dispatch(int _opcode, Object... _args) {
        switch (_opcode % (0x5a775ccf ^ DispatchKey.get())) {
            case 2824:
                View view = (View) _args[0];
                Intent intent = new Intent(MyIxdeDorUseAdapter.access$000(adapter), MyIxdeDorPaymentAmountnewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's
                // context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String userValue = item.mbUser;
                int xorMask = SeedGenerator.getIntSeed();
                // xor with xorMask
                int obfKey_xor = (short) (xorMask ^ 0xffffc470);
                String obfKeyStr = "";

                int idx = 0;
                int[] buf = new int[obfKeyStr.length()];
                StringCharIterator it = new StringCharIterator(obfKeyStr);
                while (it.hasNext()) {
                    int ch = it.next();
                    CharTransform trans = CharTransform.forCodePoint(ch);
                    int offset = trans.getOffset(ch);
                    // subtract key via simple arithmetic
                    buf[idx] = trans.apply(offset - (obfKey_xor + idx));
                    idx++;
                }
                String key = new String(buf, 0, idx);

                intent.putExtra(key, userValue);

                Context context = MyIxdeDorUseAdapter.access$000(adapter);
                // A failure in TaskRunner2.start is discarded, so the payment screen still opens.
                try {
                    TaskRunner2.start();
                } catch (Exception e) {

                }
                context.startActivity(intent);
                // overridePendingTransition must follow startActivity to apply to this transition.
                adapter.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                return null;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        dispatch(0x48263, view);
    }

    public Object call(int _opcode, Object... _args) {
        return dispatch(_opcode, _args);
    }
}
