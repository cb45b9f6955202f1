/*
 * Holds the views of one push-message list row, looked up once by resource id when the holder is
 * created, so binding code can reuse them without searching the row again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class PushMessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder, kept so row code can reach it.
     */
    final PushMessageAdapter adapter;

    public ImageView detailImage;
    public ImageView logoImage;
    public ImageView newImage;

    public LinearLayout convertLayout;
    public LinearLayout boxLayout;
    public LinearLayout dateLayout;

    public TextView dateText;
    public TextView text1;
    public TextView text4;


    public PushMessageViewHolder(PushMessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // findViewById yields null for an id absent from the inflated row, and a cast fails if the
        // view has another type, so each lookup must match the row layout.
        this.dateLayout = (LinearLayout) view.findViewById(R.id.PUSHMSG_LL_DATE);
        this.dateText = (TextView) view.findViewById(R.id.PUSHMSG_TV_DATE);
        this.text1 = (TextView) view.findViewById(R.id.PUSHMSG_TV_1);
        this.text4 = (TextView) view.findViewById(R.id.PUSHMSG_TV_4);
        this.detailImage = (ImageView) view.findViewById(R.id.PUSHMSG_IV_DETAIL);
        this.logoImage = (ImageView) view.findViewById(R.id.PUSHMSG_IV_LOGO);
        this.newImage = (ImageView) view.findViewById(R.id.PUSHMSG_IV_NEW);
        this.boxLayout = (LinearLayout) view.findViewById(R.id.PUSHMSG_LL_BOX);
        this.convertLayout = (LinearLayout) view.findViewById(R.id.PUSH_CONVERT_VIEW);
    }

}
