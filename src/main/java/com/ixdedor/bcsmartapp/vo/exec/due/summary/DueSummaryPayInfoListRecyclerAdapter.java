/*
 * Shows the payment-info rows of a due summary in a RecyclerView, one item_info row per
 * PayInfoList entry. onCreateViewHolder inflates the row and caches its views in
 * PayInfoViewHolder. onBindViewHolder then picks, per position, between a divider view and a
 * name/date row by comparing the entry's name with a string rebuilt at bind time. The list is
 * shared with the caller, and dispatch reaches the same members by integer key.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

import java.util.ArrayList;

import app.ui.CharTransform;
import app.ui.RandomSource2;
import app.ui.SeededRandom;
import app.ui.StringCharIterator;

public class DueSummaryPayInfoListRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so entries the caller adds or removes are seen by
     * getItemCount and onBindViewHolder.
     */
    public ArrayList<PayInfoList> mList;

    public DueSummaryPayInfoListRecyclerAdapter(Context context, ArrayList<PayInfoList> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public PayInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
        return new PayInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so this override receives a plain ViewHolder; the cast holds
        // because onCreateViewHolder only returns PayInfoViewHolder.
        onBindViewHolder((PayInfoViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull PayInfoViewHolder holder, int position) {
        PayInfoList obj = mList.get(position);
        String name = obj.name;

        // Decode the separator item's name
        short key = (short) (RandomSource2.nextKey() ^ 0x4758);
        // Each literal character goes through its CharTransform with offset key ^ index, so the
        // result depends on both the RandomSource2 key and the character's position.
        int[] codes = new int["wswm".length()];
        StringCharIterator chars = new StringCharIterator("wswm");
        int count = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharTransform transform = CharTransform.forChar(ch);
            codes[count] = transform.fromCode((key ^ count) + transform.toCode(ch));
            count++;
        }

        // name must be non-null, since equals is called on it; a match shows only the divider, and
        // any other name shows the name/date row.
        if (name.equals(new String(codes, 0, count))) {
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.ll_nomal.setVisibility(View.GONE);
        } else {
                // Each branch hides the other branch's views, so a recycled holder does not keep
                // what was shown on its last bind.
                holder.tv_line.setVisibility(View.GONE);
                holder.ll_nomal.setVisibility(View.VISIBLE);
                holder.tv_key_nomal.setText(obj.name);
                holder.tv_value_nomal.setText(obj.date);
                // Payment rows carry a date and no unit, so the unit view is hidden on every
                // normal bind.
                holder.tv_unit_nomal.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Keyed access to this adapter's members
    public Object dispatch(int key, Object... args) {
        // Cases 1 and 30 bind, 2 and 32 create, and 14 counts; any other remainder, including a
        // negative one from a negative key, returns null.
        switch (key % (0x5a775ccf ^ SeededRandom.nextKey())) {
            case 1:
            case 30:
                onBindViewHolder((PayInfoViewHolder) args[0], (Integer) args[1]);
                return null;
            case 2:
            case 32:
                return onCreateViewHolder((ViewGroup) args[0], (Integer) args[1]);
            case 14:
                return getItemCount();
            default:
                return null;
        }
    }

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

        /**
         * Each child view is looked up once per inflated row, so later binds reuse these
         * references.
         */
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
