package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

/** One month of the month list of MyBcListActivity (item_new_bc_card_useage_month). */
public class CardUsageMonthViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layoutCardUsegeMonth;
    public TextView cardUsegeMonth;

    public CardUsageMonthViewHolder(View itemView) {
        super(itemView);
        // Both views are looked up once, so binding a month needs no further lookups. Either one
        // is null if the layout lacks its id.
        layoutCardUsegeMonth = itemView.findViewById(R.id.ll_card_usege_month);
        cardUsegeMonth = itemView.findViewById(R.id.tv_card_usege_month);
    }
}
