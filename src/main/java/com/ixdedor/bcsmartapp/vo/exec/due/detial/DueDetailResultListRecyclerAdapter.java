/*
 * Shows card usage entries as rows, with one date header for each run of adjacent entries that
 * share the same date. Each row shows the store, the amount and an info line that joins cardNm and
 * useType. Every bind hides the logo, time, status and badge views. Tapping the date area asks the
 * fragment for receipt info on that entry. Binding the last position clears the fragment's isRun
 * flag.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.detial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueDetailsFragment;

import java.util.ArrayList;

import app.ui.CharTransform;
import app.ui.RandomSource2;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.StringCharIterator;

/**
 * 카드승인내역 리사이클러뷰 아답터
 */
public class DueDetailResultListRecyclerAdapter extends RecyclerView.Adapter<DueDetailResultListRecyclerAdapter.ResultViewHolder> {

    private Context mContext;

    public ArrayList<ResultList> mList;

    public TabDueDetailsFragment mFragment;

    public DueDetailResultListRecyclerAdapter(Context context, TabDueDetailsFragment fragment, ArrayList<ResultList> list) {
        super();
        this.mContext = context;
        this.mFragment = fragment;
        this.mList = list;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bc_recent_card_approval_details, parent, false);
        ResultViewHolder viewHolder = new ResultViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        final ResultList list = mList.get(position);

        // The header is set back to visible on every bind because holders are recycled. Without
        // this, a row whose header was hidden before would stay hidden. For dates A, A, B,
        // positions 0 and 2 show a header and position 1 hides its header.
        holder.cardUsageDayItem.setVisibility(View.VISIBLE);
        holder.cardUsageDay.setText(list.date);
        // Position 0 has no earlier entry, so it always keeps its header. Each entry is compared
        // only with the one just before it, so equal dates that are not next to each other each
        // get their own header.
        if(position > 0 ){
            ResultList prelist = mList.get(position - 1);
            if(prelist.date.equals(list.date)){
                holder.cardUsageDayItem.setVisibility(View.GONE);
            }
        }

        holder.cardCompanyLogo.setVisibility(View.GONE);
        holder.cardUsageMerchant.setText(list.store);
        holder.cardUsageAmount.setText(list.useMoney);
        String cardInfo = "";
        // A separator goes between the two parts only when both are non-empty. Otherwise they are
        // joined directly, so cardNm "X" with an empty useType shows just "X".
        if(list.cardNm.length() > 0 && list.useType.length() >0){
            // 구분자 문자열을 한 글자씩 복원한다
            short key = (short) (RandomSource2.value() ^ 0x5e69);
            // The array is sized to the source string, and index counts the chars actually filled,
            // which then limits the new String.
            int[] codes = new int["J&H".length()];
            StringCharIterator iterator = new StringCharIterator("J&H");
            int index = 0;
            while (iterator.hasNext()) {
                int code = iterator.next();
                CharTransform transform = CharTransform.of(code);
                // Each code is mapped through its CharTransform and offset by twice the key plus
                // its position, so the same source char can give a different result at each index.
                codes[index] = transform.charOf(key + key + index + transform.codeOf(code));
                index++;
            }
            cardInfo = list.cardNm + new String(codes, 0, index) + list.useType;
        }else{
            cardInfo = list.cardNm+list.useType;
        }
        holder.cardUsageInfo.setText(cardInfo);
        String strTemp = "";
        // Null is turned into an empty string, because concatenating null would show the text
        // "null".
        if(list.time != null)
            strTemp = list.time;
        // The text joins the date, a separator that ReflectionUtil builds at run time, and the
        // time. The view is then hidden on the next line.
        holder.cardUsageTime.setText(list.date + ReflectionUtil.transformText("C", (short) (SeedGenerator.seed() ^ 0xffffdb41)) + strTemp);
        holder.cardUsageTime.setVisibility(View.GONE);
        holder.cardUsageStatusCancel.setVisibility(View.GONE);
        holder.cardUsageStatusPartCancel.setVisibility(View.GONE);
        holder.cardUsageStatusMoney.setVisibility(View.GONE);
        holder.cardUsageStatusMoneyCurrencyUnit.setVisibility(View.GONE);

        holder.iv_top_badge.setVisibility(View.GONE);

        // The listener sits on the date area and passes the whole ResultList that was bound to
        // this row.
        holder.cardUsageDayArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.getReceiptInfo(list);
            }
        });

        holder.itemView.setTag(list);

        // This runs each time the last position is bound, including rebinds while scrolling, so
        // isRun is cleared again every time.
        if(position == mList.size()-1){
            mFragment.isRun = false;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * All views are looked up once, when the holder is created. Some of them are fields this
     * adapter never changes.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardUsageDayArea;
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
        LinearLayout ll_card_usage_result_status_area ;

        LinearLayout ll_free_amt_area;
        TextView tv_free_amt;
        TextView tv_free_amt_unit;
        LinearLayout ll_top_amt_area;
        TextView tv_top_amt;
        TextView tv_top_amt_unit;

        public ImageView iv_top_badge;


        public ResultViewHolder(View itemView) {
            super(itemView);

            cardUsageDayArea = (LinearLayout)itemView.findViewById(R.id.ll_card_usage_day_area);
            cardUsageDayItem = (LinearLayout)itemView.findViewById(R.id.ll_card_usage_day_item);
            cardUsageDay = (TextView)itemView.findViewById(R.id.tv_card_usage_day);

            cardCompanyLogo = (ImageView)itemView.findViewById(R.id.iv_card_usage_company_logo);
            cardUsageMerchant = (TextView)itemView.findViewById(R.id.tv_card_usage_result_merchant);
            cardUsageAmount = (TextView)itemView.findViewById(R.id.tv_card_usage_result_amount);
            cardUsageAmountCurrencyUnit = (TextView)itemView.findViewById(R.id.tv_card_usage_result_amount_currency_unit);
            cardUsageInfo = (TextView)itemView.findViewById(R.id.tv_card_usage_result_info);
            cardUsageTime = (TextView)itemView.findViewById(R.id.tv_card_usage_result_time);
            cardUsageStatusCancel = (TextView)itemView.findViewById(R.id.tv_card_usage_result_status_cancel);
            cardUsageStatusPartCancel = (TextView)itemView.findViewById(R.id.tv_card_usage_result_status_part_cancel);
            cardUsageStatusMoney = (TextView)itemView.findViewById(R.id.tv_card_usage_result_status_money);
            cardUsageStatusMoneyCurrencyUnit = (TextView)itemView.findViewById(R.id.tv_card_usage_result_status_money_currency_unit);

            ll_card_usage_result_status_area = (LinearLayout)itemView.findViewById(R.id.ll_card_usage_result_status_area);
            ll_free_amt_area = (LinearLayout)itemView.findViewById(R.id.ll_free_amt_area);
            tv_free_amt = (TextView)itemView.findViewById(R.id.tv_free_amt);
            tv_free_amt_unit = (TextView)itemView.findViewById(R.id.tv_free_amt_unit);

            ll_top_amt_area = (LinearLayout)itemView.findViewById(R.id.ll_top_amt_area);
            tv_top_amt = (TextView)itemView.findViewById(R.id.tv_top_amt);
            tv_top_amt_unit = (TextView)itemView.findViewById(R.id.tv_top_amt_unit);

            iv_top_badge = (ImageView)itemView.findViewById(R.id.iv_top_badge);
        }
    }
}
