/*
 * Holds the child views of one card row for a RecyclerView adapter. The constructor looks up each
 * view once by id in the row view and stores it in a public field for binding. findViewById
 * returns null for an id missing from the given layout, so a row inflated from another layout
 * leaves those fields null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class CardViewHolder3 extends RecyclerView.ViewHolder {
    public LinearLayout cardItem;
    public ImageView cardLogo;
    public TextView cardCompany;
    public TextView cardPaymentType;
    public TextView cardUseAmount;
    public TextView cardPaymentDate;
    public TextView cardDivider;
    public TextView cardDivider2;

    /**
     * view becomes the holder's itemView through super, and must be the inflated row that contains
     * the ids read below.
     */
    public CardViewHolder3(View view) {
        super(view);
        cardItem = view.findViewById(R.id.ll_card_item);
        cardLogo = view.findViewById(R.id.iv_card_company_logo);
        cardCompany = view.findViewById(R.id.tv_card_compamy_name);
        cardPaymentType = view.findViewById(R.id.tv_card_payment_status);
        cardUseAmount = view.findViewById(R.id.tv_amount_card_use);
        cardPaymentDate = view.findViewById(R.id.tv_card_payment_date);
        cardDivider = view.findViewById(R.id.tv_card_divider);
        cardDivider2 = view.findViewById(R.id.tv_card_divider_2);
    }
}
