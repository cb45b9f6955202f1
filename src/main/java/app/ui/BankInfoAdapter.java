package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

/** The settlement banks of SettingCardFragment (item_bc_use_info); a tap opens the bank's settlement detail. */
public class BankInfoAdapter extends RecyclerView.Adapter<PayItemViewHolder> {

    public ArrayList<rBankResult> bankList;
    public Context context;
    public View.OnClickListener itemClickListener;

    /**
     * date and selectedDate are accepted but never stored or read.
     */
    public BankInfoAdapter(ArrayList<rBankResult> bankList, Context context, String date, String selectedDate,
            View.OnClickListener itemClickListener) {
        this.bankList = bankList;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so onBindViewHolder is never reached with a null list.
        return bankList == null ? 0 : bankList.size();
    }

    @Override
    public PayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_use_info, parent, false);
        // The same listener goes on every row and receives only the tapped view, never a position.
        itemView.setOnClickListener(itemClickListener);
        return new PayItemViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(PayItemViewHolder holder, int position) {
        rBankResult item = bankList.get(position);
        holder.bankNameText.setText(item.bankNm);
        holder.payDateText.setText(item.payDate);
        holder.payMoneyText.setText(item.totalPay);
        // bankImg is a path appended to URLManager.getPrefix(). String concatenation turns a null
        // bankImg into the text "null" after the prefix.
        Glide.with(context).load(URLManager.getPrefix() + item.bankImg).transform(new CircleCrop()).into(holder.bankLogoImage);
    }
}
