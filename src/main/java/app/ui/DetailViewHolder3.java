/*
 * View holder for a detail row of BankSettingAdapter's list; it looks up the title text, value
 * text and go-detail layout once, so binding code can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class DetailViewHolder3 extends RecyclerView.ViewHolder {
    public TextView titleView, valueView;
    public RelativeLayout goDetailLayout;
    /**
     * Reference to the adapter that created this holder.
     */
    final BankSettingAdapter outer;

    public DetailViewHolder3(BankSettingAdapter outer, View view) {
        super(view);
        this.outer = outer;
        this.titleView = (TextView) view.findViewById(R.id.DETAIL_TV_TITLE);
        this.valueView = (TextView) view.findViewById(R.id.DETAIL_TV_VALUE);
        goDetailLayout = (RelativeLayout) view.findViewById(R.id.DETAIL_RL_GODETAIL);
    }
}
