package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The use-info list's rows: the shop call section and the row's tap. */
@RunWith(RobolectricTestRunner.class)
public class UseInfoAdapter2Test {

    private static UseInfoDetailListResult use(String payFlag) {
        UseInfoDetailListResult use = new UseInfoDetailListResult();
        use.store = "7";
        use.salesNm = "Shop";
        use.cardName = "Green Check";
        use.payFlag = payFlag;
        use.totalPay = "12500";
        use.useAmt = "12500";
        use.TOP = "0";
        return use;
    }

    @Test
    public void recycledRowKeepsItsCallSectionAndTap() {
        // the pay flag that hides the call section is a hidden text (""); the second use has a flag of its own
        List<UseInfoDetailListResult> uses = new ArrayList<>();
        uses.add(use(""));
        uses.add(use("1"));
        UseInfoAdapter2 adapter = new UseInfoAdapter2(uses, RuntimeEnvironment.getApplication(), new rBankResult());
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, ((UseInfoViewHolder3) row).callLayout.getVisibility());
        assertTrue(row.itemView.hasOnClickListeners());
    }
}
