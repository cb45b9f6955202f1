/*
 * RecyclerView row holder for a payment entry. The constructor looks up the row's amount, date,
 * bank name and bank logo views once and keeps them in fields. Binding code can then set their
 * contents directly, without calling findViewById again each time a row is reused.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class PayItemViewHolder extends RecyclerView.ViewHolder {

    final BankInfoAdapter adapter;
    public TextView payMoneyText;
    public TextView payDateText;
    public TextView bankNameText;
    public ImageView bankLogoImage;

    public PayItemViewHolder(BankInfoAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        payMoneyText = (TextView) itemView.findViewById(R.id.USE_TV_PAY_MONEY);
        payDateText = (TextView) itemView.findViewById(R.id.USE_TV_PAY_DATE);
        bankNameText = (TextView) itemView.findViewById(R.id.USE_TV_PAY_BANKNAME);
        bankLogoImage = (ImageView) itemView.findViewById(R.id.USE_IV_PAY_BANKLOGO);
    }

}
