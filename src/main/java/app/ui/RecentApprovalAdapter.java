/*
 * Shows KeyValuePair items in a RecyclerView, one row per pair, with the key as the title and the
 * value as the content. The adapter callbacks pass fixed opcodes into one dispatch switch. The
 * create and bind cases delegate to createDetailHolder and bindDetailHolder, which dispatch again
 * to the cases that inflate and fill the row.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcOverseasSettlementReceiptActivity;

import java.util.ArrayList;

public class RecentApprovalAdapter extends RecyclerView.Adapter {
    final MyBcOverseasSettlementReceiptActivity activity;
    /**
     * The constructor keeps the caller's list itself, so rows reflect later changes to it. The
     * parameter is a raw type, so an element that is not a KeyValuePair fails with
     * ClassCastException only at bind time.
     */
    public ArrayList<KeyValuePair> items;

    public RecentApprovalAdapter(MyBcOverseasSettlementReceiptActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 1: {
                RadDetailsViewHolder holder = (RadDetailsViewHolder) args[0];
                int position = ((Integer) args[1]).intValue();
                KeyValuePair item = this.items.get(position);
                holder.titleView.setText(item.getKey());
                holder.contentView.setText(item.getValue());
                // Tags the row view with its pair, so the item can be recovered from the view
                // alone.
                holder.itemView.setTag(item);
                return null;
            }
            case 2: {
                ViewGroup parent = (ViewGroup) args[0];
                ((Integer) args[1]).intValue();
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bc_recent_approval_details, parent, false);
                return new RadDetailsViewHolder(this, itemView);
            }
            case 14:
                // The item count follows the list size; a null list would throw here.
                return Integer.valueOf(this.items.size());
            case 30: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                int position = ((Integer) args[1]).intValue();
                // The cast assumes the holder came from createDetailHolder; any other ViewHolder
                // type throws ClassCastException.
                bindDetailHolder((RadDetailsViewHolder) holder, position);
                return null;
            }
            case 32:
                return createDetailHolder((ViewGroup) args[0], (Integer) args[1]);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return ((Integer) dispatch(148844)).intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatch(282807, holder, Integer.valueOf(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(203433, parent, Integer.valueOf(viewType));
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public RadDetailsViewHolder createDetailHolder(ViewGroup parent, int viewType) {
        return (RadDetailsViewHolder) dispatch(406804, parent, viewType);
    }

    public void bindDetailHolder(RadDetailsViewHolder holder, int position) {
        dispatch(74416, holder, position);
    }
}
