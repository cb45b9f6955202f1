/*
 * Caches the views of one card row so list binding code can set logo, company, payment type,
 * amount, date and the two dividers on every bind without repeated lookups.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class CardViewHolder2
        extends RecyclerView.ViewHolder {

    public LinearLayout cardItem;
    public ImageView cardLogo;
    public TextView cardCompany, cardPaymentType, cardUseAmount, cardPaymentDate;
    public TextView cardDivider;
    public TextView cardDivider2;

    /**
     * Looks each id up once under itemView; an absent id yields null and a view of another class
     * fails the cast, so the row layout must supply all eight ids.
     */
    public CardViewHolder2(View itemView) {
        super(itemView);

        cardItem = (LinearLayout) itemView.findViewById(R.id.ll_card_item);
        cardLogo = (ImageView) itemView.findViewById(R.id.iv_card_company_logo);
        cardCompany = (TextView) itemView.findViewById(R.id.tv_card_compamy_name);
        cardPaymentType = (TextView) itemView.findViewById(R.id.tv_card_payment_status);
        cardUseAmount = (TextView) itemView.findViewById(R.id.tv_amount_card_use);
        cardPaymentDate = (TextView) itemView.findViewById(R.id.tv_card_payment_date);
        cardDivider = (TextView) itemView.findViewById(R.id.tv_card_divider);
        cardDivider2 = (TextView) itemView.findViewById(R.id.tv_card_divider_2);
    }
}
