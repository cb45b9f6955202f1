/*
 * Binds a list of card bill entries to RecyclerView rows, showing each entry's bank logo, company
 * name and amount, and choosing the row's click action from its isBill value. Every row is
 * inflated from item_new_bc_amount_card_use. Binding fills the fields and tags the row view with
 * its entry, then sets the dividers and date. The mUse mode, fixed at construction, decides which
 * of the two dividers a row shows, and the last row shows neither.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoBillList;

import java.util.ArrayList;

public class CardUseAmountAdapter extends RecyclerView.Adapter {


    /**
     * Mode value for the main screen: rows show cardDivider and hide cardDivider2.
     */
    public static int USE_MYBC_MAIN = 1;
    /**
     * Mode value for the list screen: rows show cardDivider2 and hide cardDivider.
     */
    public static int USE_MYBC_LIST = 2;

    /**
     * Backing entries; getItemCount and the last-row check both read its size, so it must not be
     * null.
     */
    public ArrayList<CardUseAmtVoBillList> mList;
    public MyBcListActivity mActivity;
    public int mUse;
    public Context mContext;


    public CardUseAmountAdapter(Context context, MyBcListActivity activity, int use, ArrayList<CardUseAmtVoBillList> list) {
        this.mContext = context;
        this.mActivity = activity;
        this.mList = list;
        this.mUse = use;
    }

    /**
     * Returns the context passed at construction, for code that holds only the adapter.
     */
    public static Context getContext(CardUseAmountAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Runs after the row fields are set; a mode value matching neither constant leaves both
     * dividers as the recycled view last had them.
     */
    private void setDivider(CardUsageViewHolder holder, int position, CardUseAmtVoBillList item) {
        if (mUse == USE_MYBC_MAIN) {
            holder.cardDivider.setVisibility(View.VISIBLE);
            holder.cardDivider2.setVisibility(View.GONE);
        } else if (mUse == USE_MYBC_LIST) {
            holder.cardDivider.setVisibility(View.GONE);
            holder.cardDivider2.setVisibility(View.VISIBLE);
        }
        // A null date would throw here before any colour is applied.
        holder.cardPaymentDate.setText(item.date.trim());
        TextView cardPaymentDate = holder.cardPaymentDate;
        // decode the obfuscated string
        short key = (short) (KeyProvider.key() ^ 0x40df);
        // The colour string is built one code point at a time; Color.parseColor throws
        // IllegalArgumentException if the result is not a colour it accepts.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + key + index));
            index++;
        }
        cardPaymentDate.setTextColor(Color.parseColor(new String(codes, 0, index)));
        // Checked last so it overrides the mode's choice, while every other row keeps what the
        // mode set.
        if (position == mList.size() - 1) {//맨마지막은 구분선 없음.
            holder.cardDivider.setVisibility(View.GONE);
            holder.cardDivider2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is passed on but not used.
        return onCreateCardViewHolder(parent,viewType);
    }

    public CardUsageViewHolder onCreateCardViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_bc_amount_card_use, parent, false);
        return new CardUsageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Narrows the holder type; holders come from onCreateCardViewHolder, so the cast holds.
        onBindViewHolder((CardUsageViewHolder) holder,position);

    }
    public void onBindViewHolder( CardUsageViewHolder holder, int position) {
        CardUseAmtVoBillList item = mList.get(position);
        holder.cardLogo.setImageResource(BankIconResolver.getBankIconRes(item.mbNo));
        holder.cardCompany.setText(item.mbNm);
        holder.cardUseAmount.setText(item.amt);

        // On the first isBill match the payment-type label is hidden and a click opens the usage
        // statement; item.isBill must not be null.
        if (item.isBill.equals(ShortKeyDecoder.decode("", (short) (SeedProvider.seed() ^ 0x2646)))) {
            holder.cardPaymentType.setVisibility(View.GONE);
            holder.cardItem.setOnClickListener(new UsageStatementClickListener5(this, item));//사용내역서 조회
        } else {
            String isBill = item.isBill;
            // decode the obfuscated string
            short key = (short) (RandomSource2.nextInt() ^ 0x37b0);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key ^ index));
                index++;
            }
            // An isBill matching neither value leaves the label's visibility and the click
            // listener as the recycled holder last had them.
            if (isBill.equals(new String(codes, 0, index))) {
                holder.cardPaymentType.setVisibility(View.VISIBLE);
                holder.cardPaymentType.setVisibility(View.VISIBLE);
                holder.cardItem.setOnClickListener(new PaymentAmountClickListener(this, item));//결제금액집계
            }
        }
        // Tags the row with its entry so code holding only the view can read the entry back.
        holder.itemView.setTag(item);
        setDivider(holder, position, item);//구분선 처리
    }
}
