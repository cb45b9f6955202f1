package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class RadAreaViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView contentView;
    LinearLayout area;

    public RadAreaViewHolder(View itemView) {
        super(itemView);
        area = itemView.findViewById(R.id.ll_rad_area);
        titleView = itemView.findViewById(R.id.tv_rad_deatils_title);
        contentView = itemView.findViewById(R.id.tv_rad_deatils_content);
    }
}
