/*
 * Shows the payment-info rows of a bill summary in a RecyclerView, using the same item_info layout
 * as the other summary lists. Creation goes through onCreateViewHolder_2, which inflates the
 * layout and wraps it in a PayInfoViewHolder. Binding casts the holder to the typed overload. A
 * row whose name matches a decoded label becomes a separator line. Any other row shows its name
 * and date in the normal row, with the unit view hidden.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

import java.util.ArrayList;

import app.ui.PcgRandom;
import app.ui.ReflectionUtil;

public class BillSummaryPayInfoListRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Held by reference, so getItemCount and each bind see the caller's current contents.
     */
    public ArrayList<PayInfoList> mList;

    public BillSummaryPayInfoListRecyclerAdapter(Context context, ArrayList<PayInfoList> list) {
        super();
        this.mContext = context;
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    public PayInfoViewHolder onCreateViewHolder_2(ViewGroup parent,
            int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_info, parent, false);
        PayInfoViewHolder holder = new PayInfoViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder producing only PayInfoViewHolder instances; any
        // other holder would throw ClassCastException.
        onBindViewHolder((PayInfoViewHolder)holder, position);
    }
    public void onBindViewHolder(PayInfoViewHolder holder, int position) {

        PayInfoList item = mList.get(position);

        // A null name throws NullPointerException here. Both visibilities are set in each branch
        // because recycled holders keep their earlier state.
        if(item.name.equals(ReflectionUtil.decode("", (short) (PcgRandom.value() ^ 0xffffbf24)))) {
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.ll_nomal.setVisibility(View.GONE);
        }else{
            holder.tv_line.setVisibility(View.GONE);
            holder.ll_nomal.setVisibility(View.VISIBLE);
            holder.tv_key_nomal.setText(item.name);
            // The date fills the value slot that the other summary lists use for an amount.
            holder.tv_value_nomal.setText(item.date);

            // Hidden on each normal bind because pay-info rows carry no unit text.
            holder.tv_unit_nomal.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the findViewById results of one item_info view so that rebinding a recycled row needs
     * no further lookups.
     */
    public static class PayInfoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_nomal;
        public TextView tv_key_nomal;
        public TextView tv_value_nomal;
        public TextView tv_unit_nomal;
        public TextView tv_line;

        LinearLayout ll_bold;
        TextView tv_key_bold;
        TextView tv_value_bold;
        TextView tv_unit_bold;

        public PayInfoViewHolder(View itemView) {
            super(itemView);

            ll_nomal = itemView.findViewById(R.id.ll_nomal);
            tv_key_nomal = itemView.findViewById(R.id.tv_key_nomal);
            tv_value_nomal = itemView.findViewById(R.id.tv_value_nomal);
            tv_unit_nomal = itemView.findViewById(R.id.tv_unit_nomal);
            tv_line = itemView.findViewById(R.id.tv_line);

            ll_bold = itemView.findViewById(R.id.ll_bold);
            tv_key_bold = itemView.findViewById(R.id.tv_key_bold);
            tv_value_bold = itemView.findViewById(R.id.tv_value_bold);
            tv_unit_bold = itemView.findViewById(R.id.tv_unit_bold);

        }
    }

}
