/*
 * Holder for one row of the card usage list. The constructor looks up each child view once from
 * the row layout: merchant and card names, amounts, the card company logo, cancellation details,
 * the divider lines and a detail area. Binding code can then fill these views directly on each
 * bind, without searching the layout again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class UseInfoViewHolder5 extends RecyclerView.ViewHolder {

    final UseInfoAdapter4 adapter;

    public TextView nameText;//가맹점명
    public TextView cardText;//카드명
    public TextView detailText;
    public TextView payText;//승인금액
    public TextView domePayText;//원화금액

    public ImageView logoImage;//카드사 로고

    public TextView cancelTypeText;//취소구분
    public TextView cancelAmountText;//취소금액
    public TextView cancelCurrencyText;//통화 단위

    public View topLine;
    public View bottomLine;

    /**
     * detailCallText and detailLayout are package-private, unlike the public views above, so only
     * classes in app.ui can read them.
     */
    TextView detailCallText;//상세내역


    LinearLayout detailLayout;
    public LinearLayout cancelLayout;

    public UseInfoViewHolder5(UseInfoAdapter4 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // The lookups cast without checks. The row layout must contain each id as the matching
        // view type, or a ClassCastException is thrown here.
        detailLayout = (LinearLayout) itemView.findViewById(R.id.ITEM_DETAIL);
        topLine = itemView.findViewById(R.id.VIEW_LINE_TOP);
        bottomLine = itemView.findViewById(R.id.VIEW_LINE_BOT);

        nameText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_NAME);
        cardText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_CARD);
        detailText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_DETAIL);
        payText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_PAY);
        domePayText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_DOMEPAY);

        detailCallText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_DETAIL_CALL);
        logoImage = (ImageView) itemView.findViewById(R.id.ITEM_USEINFO_LOGO);

        cancelLayout = (LinearLayout) itemView.findViewById(R.id.ITEM_CANCLE_LAYOUT);
        cancelTypeText = (TextView) itemView.findViewById(R.id.TV_CANCLE_TYPE);
        cancelAmountText = (TextView) itemView.findViewById(R.id.TV_CANCLE_AMOUNT);
        cancelCurrencyText = (TextView) itemView.findViewById(R.id.TV_CANCLE_CURRENCY_UNIT);
    }
}
