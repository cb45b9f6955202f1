package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    public ImageView cardLogo;

    public TextView cardCompany;

    public TextView cardPaymentType;

    public TextView cardUseAmount;

    public TextView cardPaymentDate;

    public TextView cardDivider;

    public TextView cardDivider2;

    public LinearLayout cardItem;


    public CardViewHolder(View itemView) {
        super(itemView);

        this.cardItem = itemView.findViewById(R.id.ll_card_item);
        this.cardLogo = itemView.findViewById(R.id.iv_card_company_logo);
        this.cardCompany  = itemView.findViewById(R.id.tv_card_compamy_name);
        this.cardPaymentType = itemView.findViewById(R.id.tv_card_payment_status);
        this.cardUseAmount = itemView.findViewById(R.id.tv_amount_card_use);
        this.cardPaymentDate = itemView.findViewById(R.id.tv_card_payment_date);
        this.cardDivider = itemView.findViewById(R.id.tv_card_divider);
        this.cardDivider2 = itemView.findViewById(R.id.tv_card_divider_2);

    }
}
