package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

/** One bank of BankLimitAdapter (item_bc_limitinq). */
public class LimitInquiryViewHolder extends RecyclerView.ViewHolder {

    final BankLimitAdapter adapter;

    public ImageView bankLogo;
    public TextView bankNameView;
    public TextView payDate;
    public TextView amountView;
    public TextView use;

    public LimitInquiryViewHolder(BankLimitAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Lookups run once per holder, so rebinding reuses these fields. An id missing from the
        // layout leaves its field null.
        bankLogo = itemView.findViewById(R.id.LIMITINQ_IV_BANKLOGO);
        bankNameView = itemView.findViewById(R.id.LIMITINQ_TV_BANKNAME);
        payDate = itemView.findViewById(R.id.LIMITINQ_TV_PAYDATE);
        amountView = itemView.findViewById(R.id.LIMITINQ_TV_LIMIT);
        use = itemView.findViewById(R.id.LIMITINQ_TV_USE);
    }
}
