/*
 * Recycler row holder that looks up its area layout and two text views once, when the row is
 * created, and keeps a reference to the adapter that made it.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class RadDetailsViewHolder extends RecyclerView.ViewHolder{
    LinearLayout areaLayout;
    public TextView titleView;
    public TextView contentView;
    final RecentApprovalAdapter adapter;

    public RadDetailsViewHolder(RecentApprovalAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Lookups run once here so binding only sets text; findViewById returns null for any id
        // missing from the inflated layout.
        areaLayout = itemView.findViewById(R.id.ll_rad_area);
        titleView = itemView.findViewById(R.id.tv_rad_deatils_title);
        contentView = itemView.findViewById(R.id.tv_rad_deatils_content);
    }
}
