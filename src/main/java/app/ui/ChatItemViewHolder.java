/*
 * Keeps references to one row's views. Each view is looked up once by id when the holder is made,
 * so binding code can set text and images without searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class ChatItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView logoImage;
    public TextView nameText, detailText, cardText, payText, useText, pointText;
    public View lineTop, lineBottom;

    /**
     * These two are package-private, unlike the public fields above, so only code in app.ui can
     * reach them.
     */
    LinearLayout detailLayout;
    TextView detailCallText;

    public ChatItemViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the inflated layout lacks the id. The casts assume each id
        // names a view of the declared type; otherwise they throw ClassCastException.
        detailLayout = (LinearLayout) itemView.findViewById(R.id.ITEM_DETAIL);
        lineTop = itemView.findViewById(R.id.VIEW_LINE_TOP);
        lineBottom = itemView.findViewById(R.id.VIEW_LINE_BOT);
        nameText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_NAME);
        cardText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_CARD);
        detailText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_DETAIL);
        payText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_PAY);
        useText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_USE);
        pointText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_POINT);
        detailCallText = (TextView) itemView.findViewById(R.id.ITEM_USEINFO_DETAIL_CALL);
        logoImage = (ImageView) itemView.findViewById(R.id.ITEM_USEINFO_LOGO);
    }
}
