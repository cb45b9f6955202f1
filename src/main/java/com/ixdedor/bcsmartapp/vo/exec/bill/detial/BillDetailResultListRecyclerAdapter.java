/*
 * Binds a list of bill-detail entries to card-usage rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout, and CardUsageViewHolder looks up its child views once. onBindViewHolder
 * then fills those views from the entry at each position: it hides the day header when the
 * previous entry has the same date, and shows the free and top amount areas only for non-empty
 * values that differ from a derived comparison string. Tapping a row's day area passes the entry
 * to the fragment's getReceiptInfo, and binding the last position clears the fragment's isRun
 * flag.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.detial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabBillDetailsFragment;

import java.util.ArrayList;

import app.ui.CharTransform;
import app.ui.DispatchKey;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringKey;
import app.ui.TableKey;

public class BillDetailResultListRecyclerAdapter extends RecyclerView.Adapter<BillDetailResultListRecyclerAdapter.CardUsageViewHolder> {

    private Context mContext;
    /**
     * Receives row taps through getReceiptInfo, and has its isRun flag cleared when the last row
     * is bound.
     */
    public TabBillDetailsFragment mFragment;

    /**
     * Shared with the caller rather than copied, and read directly by getItemCount and every bind,
     * so it must be non-null.
     */
    public ArrayList<ResultList> mList;

    public BillDetailResultListRecyclerAdapter(Context context, TabBillDetailsFragment f, ArrayList<ResultList> list) {
        mContext = context;
        mFragment = f;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final CardUsageViewHolder cardUsageViewHolder, final int position) {
        // where each view is given its properties
        final ResultList list = mList.get(position);

        // Holders are recycled, so the header is made visible first; otherwise a row that once hid
        // its header would keep it hidden.
        cardUsageViewHolder.cardUsageDayItem.setVisibility(View.VISIBLE);
        cardUsageViewHolder.cardUsageDay.setText(list.date);

        // consecutive items of the same day show the day header only once
        if (position > 0 && mList.get(position - 1).date.equals(mList.get(position).date)) {
            cardUsageViewHolder.cardUsageDayItem.setVisibility(View.GONE);
        }

        // The company logo is hidden on every row in this list.
        cardUsageViewHolder.cardCompanyLogo.setVisibility(View.GONE);
        cardUsageViewHolder.cardUsageMerchant.setText(list.store);
        cardUsageViewHolder.cardUsageAmount.setText(list.useMoney);

        String usageInfo;
        // cardNm and useType must be non-null. When both are non-empty, they are joined by a
        // separator built in the loop below; otherwise they are simply concatenated, so no
        // separator is left dangling.
        if (list.cardNm.length() > 0 && list.useType.length() > 0) {
            StringBuilder infoBuilder = new StringBuilder().append(list.cardNm);
            // Each output code depends on this key (added three times), the character's index and
            // the source character's code, all mapped through CharTransform.
            short infoKey = (short) (DispatchKey.get() ^ 0x7e6f);
            int[] infoCodes = new int["0\f.".length()];
            StringCharIterator infoChars = new StringCharIterator("0\f.");
            int infoIndex = 0;
            while (infoChars.hasNext()) {
                int ch = infoChars.next();
                CharTransform transform = CharTransform.of(ch);
                infoCodes[infoIndex] = transform.fromCode(infoKey + infoKey + infoKey + infoIndex + transform.toCode(ch));
                infoIndex++;
            }
            // The int array holds code points, and only the first infoIndex entries are used to
            // build the separator.
            usageInfo = infoBuilder.append(new String(infoCodes, 0, infoIndex)).append(list.useType).toString();
        } else {
            usageInfo = list.cardNm + list.useType;
        }
        cardUsageViewHolder.cardUsageInfo.setText(usageInfo);

        TextView cardUsageTime = cardUsageViewHolder.cardUsageTime;
        // The time text is the date, then a separator derived below, then the time, with a null
        // time becoming an empty string.
        StringBuilder timeBuilder = new StringBuilder().append(list.date);
        short timeKey = (short) (StringKey.get() ^ 0x2d03);
        short timeOffset = (short) (StringKey.get() ^ 0x7594);
        int[] timeCodes = new int["1".length()];
        StringCharIterator timeChars = new StringCharIterator("1");
        int timeIndex = 0;
        while (timeChars.hasNext()) {
            int ch = timeChars.next();
            CharTransform transform = CharTransform.of(ch);
            timeCodes[timeIndex] = transform.fromCode(timeKey + timeIndex + transform.toCode(ch) + timeOffset);
            timeIndex++;
        }
        cardUsageTime.setText(timeBuilder.append(new String(timeCodes, 0, timeIndex))
                .append(list.time == null ? "" : list.time).toString());
        // The text is filled in, but the view is hidden on every row.
        cardUsageViewHolder.cardUsageTime.setVisibility(View.GONE);

        // These status views and the badge are hidden on every bind, which also resets any
        // recycled holder.
        cardUsageViewHolder.cardUsageStatusCancel.setVisibility(View.GONE);
        cardUsageViewHolder.cardUsageStatusPartCancel.setVisibility(View.GONE);
        cardUsageViewHolder.cardUsageStatusMoney.setVisibility(View.GONE);
        cardUsageViewHolder.cardUsageStatusMoneyCurrencyUnit.setVisibility(View.GONE);
        cardUsageViewHolder.iv_top_badge.setVisibility(View.GONE);

        String freeAmt = list.freeAmt;
        // Builds the string that an amount must not equal to be shown. Because + binds tighter
        // than ^, each lookup-table value is XORed with (amtKey + amtIndex), and the table index
        // wraps by its length.
        short amtKey = (short) (TableKey.get() ^ 0x6f2b);
        int[] amtCodes = new int["\u0011".length()];
        StringCharIterator amtChars = new StringCharIterator("\u0011");
        int amtIndex = 0;
        while (amtChars.hasNext()) {
            int ch = amtChars.next();
            CharTransform transform = CharTransform.of(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookupTable.values;
            amtCodes[amtIndex] = transform.fromCode(code - (table[amtIndex % table.length] ^ amtKey + amtIndex));
            amtIndex++;
        }
        String excludedAmt = new String(amtCodes, 0, amtIndex);

        // Both branches set visibility because holders are reused. A value that is null, empty or
        // equal to excludedAmt hides the area.
        if(freeAmt != null && !list.freeAmt.equals("") && !list.freeAmt.equals(excludedAmt)){
            cardUsageViewHolder.ll_free_amt_area.setVisibility(View.VISIBLE);
            cardUsageViewHolder.tv_free_amt.setText(list.freeAmt);
        } else {
            cardUsageViewHolder.ll_free_amt_area.setVisibility(View.GONE);
        }

        // Uses the same rule as freeAmt, applied to topAmt.
        if(list.topAmt != null && !list.topAmt.equals("") && !list.topAmt.equals(excludedAmt)){
            cardUsageViewHolder.ll_top_amt_area.setVisibility(View.VISIBLE);
            cardUsageViewHolder.tv_top_amt.setText(list.topAmt);
        } else {
            cardUsageViewHolder.ll_top_amt_area.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this position's entry, so a recycled
        // holder never reports a stale entry.
        cardUsageViewHolder.cardUsageDayArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.getReceiptInfo(list);
            }
        });

        // The tag lets code that holds only the row view recover its entry.
        cardUsageViewHolder.itemView.setTag(list);

        // Runs whenever the last position is bound, which also happens again if the last row
        // scrolls back into view.
        if(position == mList.size() -1){
            mFragment.isRun = false;
        }
    }

    @Override
    public CardUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bc_recent_card_approval_details, parent, false);
        CardUsageViewHolder vh = new CardUsageViewHolder(v);
        return vh;
    }

    /**
     * Caches the row's child views so that binding does not repeat findViewById for each item.
     */
    public static class CardUsageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardUsageDayItem;
        public TextView cardUsageDay;
        public ImageView cardCompanyLogo;
        public TextView cardUsageMerchant;
        public TextView cardUsageAmount;
        TextView cardUsageAmountCurrencyUnit;
        public TextView cardUsageInfo;
        public TextView cardUsageTime;
        public TextView cardUsageStatusCancel;
        public TextView cardUsageStatusPartCancel;
        public TextView cardUsageStatusMoney;
        public TextView cardUsageStatusMoneyCurrencyUnit;
        LinearLayout ll_card_usage_result_status_area;
        public LinearLayout cardUsageDayArea;
        public ImageView iv_top_badge;
        public LinearLayout ll_free_amt_area;
        public TextView tv_free_amt;
        TextView tv_free_amt_unit;
        public LinearLayout ll_top_amt_area;
        public TextView tv_top_amt;
        TextView tv_top_amt_unit;

        /**
         * Each id must exist in the inflated row layout; a missing id leaves its field null, and
         * onBindViewHolder dereferences most of these fields.
         */
        public CardUsageViewHolder(View view) {
            super(view);
            cardUsageDayArea = (LinearLayout) view.findViewById(R.id.ll_card_usage_day_area);
            cardUsageDayItem = (LinearLayout) view.findViewById(R.id.ll_card_usage_day_item);
            cardUsageDay = (TextView) view.findViewById(R.id.tv_card_usage_day);
            cardCompanyLogo = (ImageView) view.findViewById(R.id.iv_card_usage_company_logo);
            cardUsageMerchant = (TextView) view.findViewById(R.id.tv_card_usage_result_merchant);
            cardUsageAmount = (TextView) view.findViewById(R.id.tv_card_usage_result_amount);
            cardUsageAmountCurrencyUnit = (TextView) view.findViewById(R.id.tv_card_usage_result_amount_currency_unit);
            cardUsageInfo = (TextView) view.findViewById(R.id.tv_card_usage_result_info);
            cardUsageTime = (TextView) view.findViewById(R.id.tv_card_usage_result_time);
            cardUsageStatusCancel = (TextView) view.findViewById(R.id.tv_card_usage_result_status_cancel);
            cardUsageStatusPartCancel = (TextView) view.findViewById(R.id.tv_card_usage_result_status_part_cancel);
            cardUsageStatusMoney = (TextView) view.findViewById(R.id.tv_card_usage_result_status_money);
            cardUsageStatusMoneyCurrencyUnit = (TextView) view.findViewById(R.id.tv_card_usage_result_status_money_currency_unit);
            ll_card_usage_result_status_area = (LinearLayout) view.findViewById(R.id.ll_card_usage_result_status_area);

            ll_free_amt_area = (LinearLayout) view.findViewById(R.id.ll_free_amt_area);
            tv_free_amt = (TextView) view.findViewById(R.id.tv_free_amt);
            tv_free_amt_unit = (TextView) view.findViewById(R.id.tv_free_amt_unit);

            ll_top_amt_area = (LinearLayout) view.findViewById(R.id.ll_top_amt_area);
            tv_top_amt = (TextView) view.findViewById(R.id.tv_top_amt);
            tv_top_amt_unit = (TextView) view.findViewById(R.id.tv_top_amt_unit);

            iv_top_badge = (ImageView) view.findViewById(R.id.iv_top_badge);
        }
    }
}
