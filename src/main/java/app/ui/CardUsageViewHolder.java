/*
 * Holds the views of one card-usage list row so a RecyclerView adapter can fill them without
 * looking them up again. The constructor resolves every field once from the inflated row view.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class CardUsageViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout cardItem;
    public ImageView cardLogo;
    public TextView cardCompany;
    public TextView cardPaymentType;
    public TextView cardUseAmount;
    public TextView cardPaymentDate;
    public TextView cardDivider;
    public TextView cardDivider2;

    public CardUsageViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null when the row layout lacks that id, and a later setText or
        // setImage call on that field would then throw.
        cardItem = itemView.findViewById(R.id.ll_card_item);
        cardLogo = itemView.findViewById(R.id.iv_card_company_logo);
        cardCompany = itemView.findViewById(R.id.tv_card_compamy_name);
        cardPaymentType = itemView.findViewById(R.id.tv_card_payment_status);
        cardUseAmount = itemView.findViewById(R.id.tv_amount_card_use);
        cardPaymentDate = itemView.findViewById(R.id.tv_card_payment_date);
        cardDivider = itemView.findViewById(R.id.tv_card_divider);
        cardDivider2 = itemView.findViewById(R.id.tv_card_divider_2);

    }

}
