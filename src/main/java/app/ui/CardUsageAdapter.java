/*
 * Binds a list of card approval records to RecyclerView rows, one row per record. RecyclerView's
 * onCreateViewHolder and onBindViewHolder calls pass through dispatch with fixed numeric ids,
 * which reach the typed onCreateViewHolder_2 and onBindViewHolder overloads. Binding fills in the
 * merchant, amount, card and time text. It shows a day header only at the start of each run of
 * equal dates, and it switches the cancel, partial-cancel, amount and top badges on or off.
 * Binding the last row also writes flags on the owning fragment, using mNextKey.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.fragments.main.mybc.BCMainMyBCFragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MyIxdeDorAuthResultList;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.BillDetailResultListRecyclerAdapter;

import java.util.ArrayList;

public class CardUsageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is stored by reference, so getItemCount and binding read it live. Changes
     * the caller makes afterwards must reach RecyclerView through its notify calls.
     */
    public ArrayList<MyIxdeDorAuthResultList> mList;
    private Context mContext;
    public BCMainMyBCFragment mFragment;
    /**
     * Read only when the last row binds, to decide whether the fragment's isRun flag is cleared.
     */
    public String mNextKey;



    public CardUsageAdapter(Context pContext, BCMainMyBCFragment pFragment, String pNextKey, ArrayList<MyIxdeDorAuthResultList> pList) {
        mContext = pContext;
        mFragment = pFragment;
        mList = pList;
        mNextKey = pNextKey;
    }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches row views itself. Reached
         * only through dispatch cases 2 and 32.
         */
        public BillDetailResultListRecyclerAdapter.CardUsageViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_new_bc_recent_card_approval_details, parent, false);
            RecyclerView.ViewHolder viewHolder = new BillDetailResultListRecyclerAdapter.CardUsageViewHolder(view);
            // The cast cannot fail, since the holder was just built as this type.
            return (BillDetailResultListRecyclerAdapter.CardUsageViewHolder)viewHolder;
        }


        /**
         * Typed binding overload, reached from dispatch cases 1 and 30. Every visibility is set on
         * each call because holders are recycled and may still show the state of an earlier row.
         */
        public void onBindViewHolder(BillDetailResultListRecyclerAdapter.CardUsageViewHolder holder, int position) {

            final MyIxdeDorAuthResultList item = mList.get(position);

            holder.cardUsageDayItem.setVisibility(View.VISIBLE);
            holder.cardUsageDay.setText(item.date);
            // The header is shown first and hidden only when the previous record has the same
            // date. For example, if records 2, 3 and 4 share a date, only row 2 shows it. The
            // position > 0 guard keeps row 0 from reading index -1. A null date on the previous
            // record throws here.
            if(position > 0 && mList.get(position - 1).date.equals(mList.get(position).date)) {
                holder.cardUsageDayItem.setVisibility(View.GONE);
            }

            int iconRes = BankIconResolver.getBankIconRes(item.mbNo);

            holder.cardCompanyLogo.setImageResource(iconRes);
            holder.cardUsageMerchant.setText(item.store);
            holder.cardUsageAmount.setText(item.useMoney);
            holder.cardUsageInfo.setText(item.cardNm);

            // decode the obfuscated text placed between time and use type
            short timeKey = (short) (SeedTable.seed() ^ 0xfffff55c);
            short timeStep = (short) (SeedTable.seed() ^ 0xffffc56c);
            int[] timeChars = new int["".length()];
            StringCursor timeCursor = new StringCursor("");
            int timeLength = 0;
            while (timeCursor.hasMore()) {
                int codePoint = timeCursor.nextCodePoint();
                CharCodec codec = CharCodec.forChar(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = KeyTable.values;
                // Java's operator precedence groups this as keys[i % keys.length] ^ (i * timeStep
                // + timeKey). Each code point is shifted back by a key-table entry that cycles
                // with the index and is mixed with a linear step.
                timeChars[timeLength] = codec.fromValue(value - (keys[timeLength % keys.length] ^ timeLength * timeStep + timeKey));
                timeLength++;
            }
            // The recovered text is placed between item.time and item.useType in the time label.
            holder.cardUsageTime.setText(item.time + new String(timeChars, 0, timeLength) + item.useType);

            // (고객)취소 내역이거나 (고객)부분취소 내역인가?
            if(item.isCancle || item.isPartCancle) {
                if(item.isCancle) {
                    holder.cardUsageStatusCancel.setVisibility(View.VISIBLE);
                    holder.cardUsageStatusPartCancel.setVisibility(View.GONE);
                } else {
                    holder.cardUsageStatusCancel.setVisibility(View.GONE);
                    holder.cardUsageStatusPartCancel.setVisibility(View.VISIBLE);
                }

                String cancleMoney = item.cancleMoney;
                short moneyKey = (short) (MixSource.next() ^ 0x4606);
                short moneyStep = (short) (MixSource.next() ^ 0x7ad9);
                int[] moneyChars = new int["".length()];
                StringCursor moneyCursor = new StringCursor("");
                int moneyLength = 0;
                while (moneyCursor.hasMore()) {
                    int codePoint = moneyCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    moneyChars[moneyLength] = codec.fromValue(codec.toValue(codePoint) - (moneyLength * moneyStep ^ moneyKey));
                    moneyLength++;
                }

                // The amount and its currency unit appear only when cancleMoney differs from the
                // recovered string. If they are equal, the else branch also hides both cancel
                // badges, even though the record is flagged as cancelled.
                if(!cancleMoney.equals(new String(moneyChars, 0, moneyLength))) {
                    holder.cardUsageStatusMoney.setText(item.cancleMoney);
                    holder.cardUsageStatusMoney.setVisibility(View.VISIBLE);
                    holder.cardUsageStatusMoneyCurrencyUnit.setVisibility(View.VISIBLE);
                    short colorKey = (short) (OffsetSource.get() ^ 0x1993);
                    int[] colorChars = new int["".length()];
                    StringCursor colorCursor = new StringCursor("");
                    int colorLength = 0;
                    while (colorCursor.hasMore()) {
                        int codePoint = colorCursor.nextCodePoint();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        // Each code point is lowered by three times colorKey plus its index.
                        colorChars[colorLength] = codec.fromValue(codec.toValue(codePoint) - (colorKey + colorKey + colorKey + colorLength));
                        colorLength++;
                    }
                    String colorCode = new String(colorChars, 0, colorLength);
                    // Color.parseColor throws IllegalArgumentException when the string is not a
                    // color it accepts. Both the amount and its unit get the same color.
                    holder.cardUsageStatusMoney.setTextColor(Color.parseColor(colorCode));
                    holder.cardUsageStatusMoneyCurrencyUnit.setTextColor(Color.parseColor(colorCode));
                } else {
                    holder.cardUsageStatusMoney.setVisibility(View.GONE);
                    holder.cardUsageStatusMoneyCurrencyUnit.setVisibility(View.GONE);
                    holder.cardUsageStatusCancel.setVisibility(View.GONE);
                    holder.cardUsageStatusPartCancel.setVisibility(View.GONE);
                }
            } else {
                holder.cardUsageStatusCancel.setVisibility(View.GONE);
                holder.cardUsageStatusPartCancel.setVisibility(View.GONE);
                holder.cardUsageStatusMoney.setVisibility(View.GONE);
                holder.cardUsageStatusMoneyCurrencyUnit.setVisibility(View.GONE);
                // The top badge is considered only for records that are not cancelled. An empty or
                // null topMerYn always hides it.
                if (!TextUtils.isEmpty(item.topMerYn) && item.topMerYn.equals(ShortCipher.decode("", (short) (SaltSource.value() ^ 0xffff9a2e)))) {
                    holder.iv_top_badge.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_top_badge.setVisibility(View.GONE);
                }
            }


            holder.cardUsageDayArea.setOnClickListener(new ReceiptClickListener2(this, item));

            // Tagging the row with its record lets code that holds only the view get the item back
            // through getTag.
            holder.itemView.setTag(item);


            if(position == mList.size() - 1) {
                // The fragment's isRun is cleared only when mNextKey is non-null and longer than 8
                // characters. Otherwise nothing changes.
                if (mNextKey == null || mNextKey.length() <= 8) {
                } else {
                    mFragment.isRun = false;
                }
            }

            if(position == mList.size() - 1) {
                // Runs on every bind of the last position, including repeated binds after
                // scrolling.
                mFragment.mLoadingEnd_3 = true;
            }

        }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the fragment of the adapter passed as args[0] when id reduces to 4 under the
     * modulus. Every other id gives null.
     */
    public static Object dispatchStatic(int id, Object... args) {
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 4:
                return ((CardUsageAdapter) args[0]).mFragment;
            default:
                return null;
        }
    }

    // routes a call id to the matching adapter operation
    private Object dispatch(int n, Object... map) {
        // The modulus depends on DispatchKey.value(), so the case an id reaches is fixed only once
        // that value is known.
        switch (n % (DispatchKey.value() ^ 0x5a775ccf)) {
            case 14: {
                return this.mList.size();
            }
            case 30: {
                this.onBindViewHolder((BillDetailResultListRecyclerAdapter.CardUsageViewHolder)map[0], (Integer)map[1]);
                return null;
            }
            case 1: {
                this.onBindViewHolder((BillDetailResultListRecyclerAdapter.CardUsageViewHolder)map[0], (Integer)map[1]);
                return null;
            }
            case 2: {
                return this.onCreateViewHolder_2((ViewGroup)map[0], (Integer)map[1]);
            }
            case 32: {
                return this.onCreateViewHolder_2((ViewGroup)map[0], (Integer)map[1]);
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // A holder comes back only if 119096 reduces to case 2 or 32. Any other case returns null.
        return (RecyclerView.ViewHolder)this.dispatch(119096, viewGroup, n);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        this.dispatch(208392, viewHolder, n);
    }

    /**
     * Public entry into the private dispatch table, with the same id rules.
     */
    public Object invoke(int n, Object ... objectArray) {
        return this.dispatch(n, objectArray);
    }
}
