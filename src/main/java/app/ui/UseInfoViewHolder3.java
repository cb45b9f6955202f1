package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

/**
 * Holds the views of one row of the card use list.
 */
public class UseInfoViewHolder3 extends RecyclerView.ViewHolder {
    public View topLine;
    public View bottomLine;
    public TextView nameText;
    public TextView cardText;
    public TextView detailText;
    public TextView totalPayText;
    public TextView useText;
    public TextView topText;
    public ImageView bankIconView;
    public View callLayout;
    public View rootLayout;

    public UseInfoViewHolder3(View itemView) {
        super(itemView);

        // The row's root is the item view itself.
        rootLayout = itemView;
        // findViewById gives null when an id is not in the inflated layout, so each field can be
        // null for another row layout.
        topLine = itemView.findViewById(R.id.CARD_USE_LIST_LINE_T2);
        bottomLine = itemView.findViewById(R.id.CARD_USE_LIST_LINE_B2);
        // Each cast fails at construction if the layout puts another view type under that id.
        nameText = (TextView) itemView.findViewById(R.id.USE_USE_NAME);
        cardText = (TextView) itemView.findViewById(R.id.USE_CARD_NAME);
        detailText = (TextView) itemView.findViewById(R.id.USE_USE_DATE);
        totalPayText = (TextView) itemView.findViewById(R.id.USE_PAY);
        useText = (TextView) itemView.findViewById(R.id.USE_BLANK_TEXT);
        topText = (TextView) itemView.findViewById(R.id.USE_TOP);
        bankIconView = (ImageView) itemView.findViewById(R.id.USE_BANK_IMAGE);
        // The call area is kept as a plain View, so any view type works under this id.
        callLayout = itemView.findViewById(R.id.USEINFO_IV_DOWN);
    }
}
