package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;

/**
 * A card row's use-info area on the spending-target screen: opens the card use inquiry on the row's bank.
 */
public class CardUseInqClickListener7 implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final int position;

    public CardUseInqClickListener7(CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private Object dispatch(int selector, Object... args) {
        // The divisor is computed at run time, so whether a selector reaches case 2824 depends on
        // it. Any other remainder does nothing and returns null.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                Activity activity = CardListAdapter.getActivity(adapter);
                Intent intent = new Intent(activity, IxdeDorUseInqActivity.class);
                intent.putExtra(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x2b61)),
                        ((rCardResult) CardListAdapter.getCards(adapter).get(position)).bankNo);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        // onClick always passes selector 245913, and the view is never read.
        dispatch(245913, view);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
