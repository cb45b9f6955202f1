/*
 * Holds the views of one usage-information row in a RecyclerView. The constructor looks up, once,
 * the name, payment and benefit texts, the detail container and three divider lines, so binding
 * code can set them without searching the layout again.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class UseInfoViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter this holder belongs to, fixed at construction.
     */
    final UseInfoAdapter adapter;

    public TextView nameView;
    public TextView payView;
    public TextView benefitText;

    public View lineTop;
    public View lineBottom;
    public View lineBottomDetail;

    LinearLayout itemDetail;

    public UseInfoViewHolder(UseInfoAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // findViewById returns null for any id missing from the inflated layout, so the item
        // layout must contain each of these ids.
        itemDetail = view.findViewById(R.id.ITEM_DETAIL);

        lineTop = view.findViewById(R.id.VIEW_LINE_TOP);
        lineBottom = view.findViewById(R.id.VIEW_LINE_BOT);
        lineBottomDetail = view.findViewById(R.id.VIEW_LINE_BOT_DETAIL);

        nameView = (TextView) view.findViewById(R.id.ITEM_USEINFO_NAME);
        payView = (TextView) view.findViewById(R.id.ITEM_USEINFO_PAY);

        benefitText = view.findViewById(R.id.ITEM_USEINFO_BENEFIT);
    }
}
