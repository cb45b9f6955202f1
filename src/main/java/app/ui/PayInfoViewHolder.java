/*
 * Holds one list row's views for a payment entry: text for the amount, date and bank name, plus a
 * bank logo image, each looked up once by id when the holder is built.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class PayInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView payMoneyView, dateView, bankNameView;
    public ImageView bankLogoView;
    /**
     * The adapter this row belongs to, set once in the constructor.
     */
    final BankUseInfoAdapter adapter;

    public PayInfoViewHolder(BankUseInfoAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        payMoneyView = itemView.findViewById(R.id.USE_TV_PAY_MONEY);
        dateView = itemView.findViewById(R.id.USE_TV_PAY_DATE);
        bankNameView = itemView.findViewById(R.id.USE_TV_PAY_BANKNAME);
        bankLogoView = itemView.findViewById(R.id.USE_IV_PAY_BANKLOGO);

    }
}
