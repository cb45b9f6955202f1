/*
 * Holds the child views of one use-info list row, each looked up once by resource id in the
 * constructor so the adapter can bind data without repeated findViewById calls. The holder also
 * keeps its adapter. Some view fields are package-private and others public.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class UseInfoViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Fixed at construction and never reassigned.
     */
    final UseBenefitAdapter adapter;

    LinearLayout
            detailLayout,
            cancelLayout;

    public View
            lineTop,
            lineBottom,
            lineBottomDetail;

    public TextView
            nameText,
            dateText,
            payText,
            benefitTitleText,
            benefitText;

    TextView payTitleText;

    public ImageView logoImage;

    public UseInfoViewHolder2(final UseBenefitAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // An id missing from the inflated layout leaves its field null, since findViewById returns
        // null instead of throwing.
        detailLayout = itemView.findViewById(R.id.ITEM_DETAIL);

        lineTop   = itemView.findViewById(R.id.VIEW_LINE_TOP);
        lineBottom= itemView.findViewById(R.id.VIEW_LINE_BOT);
        lineBottomDetail = itemView.findViewById(R.id.VIEW_LINE_BOT_DETAIL);

        nameText = itemView.findViewById(R.id.ITEM_USEINFO_NAME);
        dateText = itemView.findViewById(R.id.ITEM_USEINFO_DATE);

        payTitleText = itemView.findViewById(R.id.ITEM_USEINFO_PAY_TITLE);
        payText = itemView.findViewById(R.id.ITEM_USEINFO_PAY);

        benefitTitleText = itemView.findViewById(R.id.ITEM_USEINFO_BENEFIT_TITLE);
        benefitText = itemView.findViewById(R.id.ITEM_USEINFO_BENEFIT);

        logoImage = itemView.findViewById(R.id.ITEM_USEINFO_LOGO);

        cancelLayout = itemView.findViewById(R.id.ITEM_CANCLE_LAYOUT);
    }
}
