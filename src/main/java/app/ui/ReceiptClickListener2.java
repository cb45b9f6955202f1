package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.BCMainMyBCFragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MyIxdeDorAuthResultList;

/** An approval's row of the My BC tab: asks the tab for its receipt. */
public class ReceiptClickListener2 implements View.OnClickListener {
    public final CardUsageAdapter adapter;
    public final MyIxdeDorAuthResultList item;

    public ReceiptClickListener2(CardUsageAdapter adapter, MyIxdeDorAuthResultList item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * The result of dispatchStatic(4, adapter) is cast to BCMainMyBCFragment; any other type
     * throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((BCMainMyBCFragment) CardUsageAdapter.dispatchStatic(4, adapter)).getReceiptInfo(item);
    }
}
