/*
 * RecyclerView adapter that shows a list of key-value pairs, one title and one content line per
 * row. onCreateViewHolder and onBindViewHolder delegate to createItemHolder and bindItem, which
 * are also reachable through the keyed dispatch method. Only the row at position 0 gets formatted
 * HTML content and a click listener, and onItemClick opens an alert showing that row's value.
 */
package app.ui;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

import java.util.ArrayList;

public class RecentApprovalAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<KeyValuePair> items;

    public RecentApprovalAdapter2(Activity activity, ArrayList<KeyValuePair> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView itself adds the row to its parent.
     */
    public RadAreaViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bc_recent_approval_details, parent, false);
        return new RadAreaViewHolder(viewItem);
    }

    public void bindItem(RadAreaViewHolder holder, final int position) {
        KeyValuePair item = items.get(position);
        // The plain value is set first so every row shows it; position 0 then overwrites it.
        holder.titleView.setText(item.getKey());
        holder.contentView.setText(item.getValue());

        if(position == 0){
            // Wraps the value between two decoded markup fragments and renders the result as HTML.
            holder.contentView.setText(Html.fromHtml(CryptoUtil3.decodeText("a\u001ce", (short) (RandomSource.nextInt() ^ 13021)) + item.getValue() + ApkVerifier.decodeTwoKeys("YK\u0011X", (short) (BitStateHolder.nextValue() ^ 26188), (short) (BitStateHolder.nextValue() ^ 15226))));
            // The listener captures this adapter and the bound position, so the tapped row's index
            // is known.
            holder.contentView.setOnClickListener(new IndexedClickListener(this, position));
        }
        // The pair is stored as the row's tag so code holding only the view can read its data.
        holder.itemView.setTag(item);
    }

    public void onItemClick(int position, View v) {
        // Shows the value of the item at the given position; the index must be within the list.
        ReceiptHelper.showAlertDialog(activity, items.get(position).getValue());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast succeeds only because onCreateViewHolder always builds a RadAreaViewHolder.
        bindItem((RadAreaViewHolder) holder, position);
    }

    public Object dispatch(int secret, Object... args) {
        // Remainders 2 and 30 both bind, 3 and 32 both create, 14 returns the item count, 1
        // handles a click; others return null.
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                onItemClick(((Integer) args[0]).intValue(), (View) args[1]);
                return null;
            case 2:
                bindItem((RadAreaViewHolder) args[0], ((Integer) args[1]).intValue());
                return null;
            case 3:
                return createItemHolder((ViewGroup) args[0], ((Integer) args[1]).intValue());
            case 14:
                return Integer.valueOf(items.size());
            case 30:
                bindItem((RadAreaViewHolder) args[0], ((Integer) args[1]).intValue());
                return null;
            case 32:
                return createItemHolder((ViewGroup) args[0], ((Integer) args[1]).intValue());
            default:
                return null;
        }
    }
}
