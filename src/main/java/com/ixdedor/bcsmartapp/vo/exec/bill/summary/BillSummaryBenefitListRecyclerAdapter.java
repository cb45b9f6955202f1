/*
 * Shows the benefit rows of a bill summary in a RecyclerView, one inflated item_info view per list
 * entry. onCreateViewHolder hands off to onCreateViewHolder_2, which inflates the layout and
 * caches its child views in a BenefitViewHolder. onBindViewHolder casts the holder and calls the
 * typed overload. Each bind chooses between a separator line and a name/amount/unit row by
 * comparing the item name with decoded labels. A further pair of comparisons picks the unit text.
 * The list is held by reference, and getItemCount reads its size on each call.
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
import app.ui.KeyProvider;
import app.ui.LabelDecoder;
import app.ui.LiteralDecoder;
import app.ui.MaskProvider;
import app.ui.OffsetProvider;
import app.ui.ShiftProvider;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringDecoder;
import app.ui.TextDecoder;

public class BillSummaryBenefitListRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Public and read directly at each bind and count query, so changing it affects the next
     * layout pass.
     */
    public ArrayList<BenefitList> mList;

    public BillSummaryBenefitListRecyclerAdapter(Context context, ArrayList<BenefitList> list) {
        super();
        this.mContext = context;
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    public BenefitViewHolder onCreateViewHolder_2(ViewGroup parent,
            int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the view itself; passing parent
        // still gives the view its layout params.
        View view = inflater.inflate(R.layout.item_info, parent, false);
        BenefitViewHolder holder = new BenefitViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder producing only BenefitViewHolder instances; any
        // other holder type would throw ClassCastException.
        onBindViewHolder((BenefitViewHolder)holder, position);
    }
    public void onBindViewHolder(BenefitViewHolder holder, int position) {

        // A position outside the list throws IndexOutOfBoundsException, and a null name throws
        // NullPointerException at the equals calls below.
        BenefitList item = mList.get(position);

        // A name matching this decoded label marks a separator row, so only tv_line shows. Both
        // visibilities are set in each branch because recycled holders keep the state of their
        // previous item.
        if(item.name.equals(StringDecoder.decode("", (short) (KeyProvider.value() ^ 0x7b84),
                (short) (KeyProvider.value() ^ 0x4007)))) {
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.ll_nomal.setVisibility(View.GONE);
        }else{
            holder.tv_line.setVisibility(View.GONE);
            holder.ll_nomal.setVisibility(View.VISIBLE);
            holder.tv_key_nomal.setText(item.name);
            holder.tv_value_nomal.setText(item.amt);

            String exUnit;
            // One label takes its unit from LiteralDecoder; every other name gets the unit built
            // in the loop below.
            if (item.name.equals(TextDecoder.decode("", (short) (KeyProvider.value() ^ 0x1524)))) {
                exUnit = LiteralDecoder.decode("", (short) (OffsetProvider.value() ^ 0x707c));
            } else {
                // default unit text, decoded character by character
                short key = (short) (MaskProvider.value() ^ 0xffffe7c6);
                // codes is sized to the source length and count advances once per code point, so
                // new String reads only the filled slots.
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Each output code is the input code plus three times key plus the character
                    // index, mapped back through the same CharTransform.
                    codes[count] = transform.fromCode(key + key + key + count + transform.toCode(codePoint));
                    count++;
                }
                exUnit = new String(codes, 0, count);
            }

            // This check runs after the default choice, so for a matching name its unit replaces
            // the one chosen above.
            if(item.name.equals(LabelDecoder.decode("",
                    (short) (ShiftProvider.value() ^ 0xffffa1e1), (short) (ShiftProvider.value() ^ 0xffffa243)))){
                // unit text decoded with the shared lookup table
                short key = (short) (OffsetProvider.value() ^ 0x412c);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int code = transform.toCode(codePoint);
                    short[] table = ShortLookupTable.table;
                    // The table is indexed cyclically by count % table.length; since + binds
                    // tighter than ^, the XOR is taken with key + count.
                    codes[count] = transform.fromCode(code - (table[count % table.length] ^ key + count));
                    count++;
                }
                exUnit = new String(codes, 0, count);
            }

            holder.tv_unit_nomal.setText(exUnit);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the findViewById results so that rebinding a recycled row does not search the view
     * tree again.
     */
    public static class BenefitViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_nomal;
        public TextView tv_key_nomal;
        public TextView tv_value_nomal;
        public TextView tv_unit_nomal;
        public TextView tv_line;

        LinearLayout ll_bold;
        TextView tv_key_bold;
        TextView tv_value_bold;
        TextView tv_unit_bold;

        public BenefitViewHolder(View itemView) {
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
