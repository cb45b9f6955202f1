/*
 * A RecyclerView row holder for TransportationUseAdapter that looks up a title TextView and a
 * value TextView once, so binding code can fill them directly.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class DetailViewHolder2 extends RecyclerView.ViewHolder {
    /* DETAIL_TV_TITLE 에 대응되는 TextView */
    public TextView titleView;
    /* DETAIL_TV_VALUE 에 대응되는 TextView */
    public TextView valueView;
    final app.ui.TransportationUseAdapter adapter;

    public DetailViewHolder2(app.ui.TransportationUseAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        // Both lookups run once, at construction. A layout without these ids leaves the field
        // null.
        titleView = (TextView) v.findViewById(R.id.DETAIL_TV_TITLE);
        valueView = (TextView) v.findViewById(R.id.DETAIL_TV_VALUE);
    }
}
