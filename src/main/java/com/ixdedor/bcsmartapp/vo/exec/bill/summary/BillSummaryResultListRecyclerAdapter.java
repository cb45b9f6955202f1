/*
 * Shows the result rows of a bill summary in a RecyclerView. For each item it picks one of three
 * presentations of the shared item_info layout: a separator line, a bold name/amount row or a
 * normal name/amount row. onCreateViewHolder hands off to onCreateViewHolder_2 to inflate the view
 * and wrap it in a ResultViewHolder. onBindViewHolder casts the holder to the typed overload. Each
 * bind decodes the separator name, hides all three parts, then shows exactly one of them based on
 * the item name.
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

import app.ui.CharTransform;
import app.ui.RandomSource2;
import app.ui.ReflectHelper;
import app.ui.SeedGenerator;
import app.ui.StringCharIterator;

public class BillSummaryResultListRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    public ArrayList<ResultList> mList;

    public BillSummaryResultListRecyclerAdapter(Context context, ArrayList<ResultList> list) {
        super();
        this.mContext = context;
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    public ResultViewHolder onCreateViewHolder_2(ViewGroup parent,
            int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_info, parent, false);
        ResultViewHolder holder = new ResultViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder producing only ResultViewHolder instances; any
        // other holder would throw ClassCastException.
        onBindViewHolder((ResultViewHolder)holder, position);
    }
    public void onBindViewHolder(ResultViewHolder holder, int position) {

        ResultList item = mList.get(position);

        // A null name throws NullPointerException at the first equals below.
        String name = item.name;
        // separator name, decoded character by character
        short key = (short) (RandomSource2.value() ^ 0x4b96);
        short offset = (short) (RandomSource2.value() ^ 0xda8);
        // The separator string is rebuilt on every bind. Each output code is the input code plus
        // key, offset and the character index.
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[count] = transform.fromCode(key + count + transform.toCode(codePoint) + offset);
            count++;
        }

        // All three parts are hidden first so that a recycled holder never keeps a part shown for
        // its previous item.
        holder.tv_line.setVisibility(View.GONE);
        holder.ll_bold.setVisibility(View.GONE);
        holder.ll_nomal.setVisibility(View.GONE);

        // The separator test comes first, so a name matching both labels shows only the line.
        if(name.equals(new String(codes, 0, count))) {
            holder.tv_line.setVisibility(View.VISIBLE);
        }else if(item.name.equals(ReflectHelper.decode("", (short) (SeedGenerator.value() ^ 0xfffff86f)))) {

            // A name matching the ReflectHelper label is shown with its amount in the bold row.
            holder.ll_bold.setVisibility(View.VISIBLE);
            holder.tv_key_bold.setText(item.name);
            holder.tv_value_bold.setText(item.amt);

        }else{
            // Every other name uses the normal row. This adapter never sets the visibility of
            // tv_unit_nomal.
            holder.ll_nomal.setVisibility(View.VISIBLE);
            holder.tv_key_nomal.setText(item.name);
            holder.tv_value_nomal.setText(item.amt);

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the findViewById results of one item_info view. Only the normal, bold and line views
     * are touched at bind time.
     */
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
