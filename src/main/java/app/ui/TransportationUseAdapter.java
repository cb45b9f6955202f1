package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransportationUseResult;

import java.util.ArrayList;

/**
 * Public-transport uses of the card-use inquiry (CardUseInqResult.after6100): one row each, its kind
 * (fml_ret5) as title and its amount (fml_ret4) as value.
 */
public class TransportationUseAdapter extends RecyclerView.Adapter<DetailViewHolder2> {
    /**
     * The list is held as passed, not copied. It must not be null, since getItemCount calls
     * size().
     */
    public final ArrayList<TransportationUseResult> items;

    public TransportationUseAdapter(ArrayList<TransportationUseResult> items) {
        this.items = items;
    }

    @Override
    public DetailViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_use_detail, parent, false);
        return new DetailViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder2 holder, int position) {
        // position must be below items.size(). Changes to the list show only once the adapter is
        // notified.
        holder.titleView.setText(items.get(position).fml_ret5);
        holder.valueView.setText(items.get(position).fml_ret4);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
