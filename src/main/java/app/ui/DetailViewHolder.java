/*
 * Holds one row view of a detail list and looks up its title and value TextViews once, at
 * construction, so binding code can set them directly without repeated findViewById calls.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    final UseDetailAdapter adapter;

    public TextView titleView;

    public TextView valueView;

    public DetailViewHolder(UseDetailAdapter useDetailAdapter, View view) {
        super(view);
        this.adapter = useDetailAdapter;
        this.titleView = (TextView) view.findViewById(R.id.DETAIL_TV_TITLE);
        this.valueView = (TextView) view.findViewById(R.id.DETAIL_TV_VALUE);
    }
}
