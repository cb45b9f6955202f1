/*
 * Shows the result rows of a due summary, one item_info row per ResultList entry, in one of three
 * forms: a divider, a bold name/amount row, or a normal name/amount row. The form is chosen at
 * bind time by comparing the entry's name with two strings: one rebuilt character by character
 * from a literal, and one from CryptoUtil.decode. View lookups are cached in ResultViewHolder, and
 * dispatch reaches create, bind and count by integer key.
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

import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CryptoUtil;
import app.ui.RandomSource2;
import app.ui.SeededRandom;
import app.ui.StringCharIterator;

public class DueSummaryResultListRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so later changes by the caller show up in getItemCount and
     * onBindViewHolder.
     */
    public ArrayList<ResultList> mList;

    public DueSummaryResultListRecyclerAdapter(Context context, ArrayList<ResultList> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ResultViewHolder.
        onBindViewHolder((ResultViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        ResultList obj = mList.get(position);
        String name = obj.name;

        // Decode the separator item's name
        short key = (short) (BitStateHolder.getState() ^ 0x5979);
        int[] codes = new int["{y\u007fw".length()];
        StringCharIterator chars = new StringCharIterator("{y\u007fw");
        int count = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Unlike the payment adapter, each code is the transformed character minus (key +
            // index), with the key taken from BitStateHolder; codes has one slot per literal
            // character.
            codes[count] = transform.fromCode(transform.toCode(ch) - (key + count));
            count++;
        }

        // Hide every group first so a recycled holder shows only the chosen one.
        holder.tv_line.setVisibility(View.GONE);
        holder.ll_bold.setVisibility(View.GONE);
        holder.ll_nomal.setVisibility(View.GONE);

        // A null name would throw here, so every entry needs a name; the divider test runs before
        // the bold test.
        if (name.equals(new String(codes, 0, count))) {
            holder.tv_line.setVisibility(View.VISIBLE);
        } else {
            // The two keys come from RandomSource2 in argument order, so the first nextKey call
            // feeds the first key; a match selects the bold group, and any other name falls
            // through to the normal group.
            if (obj.name.equals(CryptoUtil.decode("\u6627\u5160", (short) (RandomSource2.nextKey() ^ 0x26e6),
                    (short) (RandomSource2.nextKey() ^ 0x35b5)))) {
                // Only the chosen group is set visible; the other groups were hidden above.
                holder.ll_bold.setVisibility(View.VISIBLE);
                holder.tv_key_bold.setText(obj.name);
                holder.tv_value_bold.setText(obj.amt);
            } else {
                holder.ll_nomal.setVisibility(View.VISIBLE);
                holder.tv_key_nomal.setText(obj.name);
                holder.tv_value_nomal.setText(obj.amt);
            }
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
                onBindViewHolder((ResultViewHolder) args[0], (Integer) args[1]);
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

    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_nomal;
        public TextView tv_key_nomal;
        public TextView tv_value_nomal;
        TextView tv_unit_nomal;

        public TextView tv_line;

        public LinearLayout ll_bold;
        public TextView tv_key_bold;
        public TextView tv_value_bold;
        TextView tv_unit_bold;

        /**
         * Each child view is looked up once per inflated row, so each bind reuses the cached
         * references.
         */
        public ResultViewHolder(View itemView) {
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
