package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoDueList;

import java.util.ArrayList;

/** The cards with an amount due in MyBcListActivity (dueList); a tap opens the amount due of that card. */
public class MyIxdeDorUseAdapter extends RecyclerView.Adapter<CardUsageViewHolder> {

    /**
     * Values for mUse. 1 shows the top divider on every row, and 2 shows the lower divider between
     * rows.
     */
    public static int USE_MYBC_MAIN = 1;
    public static int USE_MYBC_LIST = 2;

    public ArrayList<CardUseAmtVoDueList> mList;
    public MyBcListActivity mActivity;
    public int mUse;
    public Context mContext;

    public MyIxdeDorUseAdapter(Context context, MyBcListActivity activity, int use, ArrayList<CardUseAmtVoDueList> list) {
        this.mContext = context;
        this.mActivity = activity;
        this.mUse = use;
        this.mList = list;
    }

    /**
     * Static accessor for mContext, for callers that hold only the adapter.
     */
    public static Context access$000(MyIxdeDorUseAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public int getItemCount() {
        // mList must not be null, or this call throws NullPointerException.
        return mList.size();
    }

    @Override
    public CardUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row its layout params.
        return new CardUsageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_bc_amount_card_use, parent, false));
    }

    @Override
    public void onBindViewHolder(CardUsageViewHolder holder, int position) {
        CardUseAmtVoDueList item = mList.get(position);
        holder.cardLogo.setImageResource(BankIconResolver.getBankIconRes(item.mbNo));
        holder.cardCompany.setText(item.mbNm);
        holder.cardUseAmount.setText(item.amt);
        holder.cardPaymentDate.setText(item.date);
        // The payment-type label is always hidden in this adapter.
        holder.cardPaymentType.setVisibility(View.GONE);
        holder.cardDivider.setVisibility(mUse == USE_MYBC_MAIN ? View.VISIBLE : View.GONE);
        // The lower divider goes only between rows. With 3 items, positions 0 and 1 show it and
        // position 2 does not.
        holder.cardDivider2.setVisibility(mUse == USE_MYBC_LIST && position < mList.size() - 1 ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this row's item, so a recycled holder opens the card it
        // now shows.
        holder.cardItem.setOnClickListener(new PaymentClickListener(this, item));
        holder.itemView.setTag(item);
    }
}
