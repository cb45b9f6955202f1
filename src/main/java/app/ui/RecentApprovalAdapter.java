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
    public ArrayList<KeyValuePair> items;

    public RecentApprovalAdapter(MyBcOverseasSettlementReceiptActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ DispatchKey.value())) {
            case 1: {
                RadDetailsViewHolder bindDetailHolder = (RadDetailsViewHolder) objArr[0];
                int intValue = ((Integer) objArr[1]).intValue();
                KeyValuePair item = this.items.get(intValue);
                bindDetailHolder.titleView.setText(item.getKey());
                bindDetailHolder.contentView.setText(item.getValue());
                bindDetailHolder.itemView.setTag(item);
                return null;
            }
            case 2: {
                ViewGroup parent = (ViewGroup) objArr[0];
                ((Integer) objArr[1]).intValue();
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bc_recent_approval_details, parent, false);
                return new RadDetailsViewHolder(this, inflate);
            }
            case 14:
                return Integer.valueOf(this.items.size());
            case 30: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) objArr[0];
                int intValue = ((Integer) objArr[1]).intValue();
                bindDetailHolder((RadDetailsViewHolder) holder, intValue);
                return null;
            }
            case 32:
                return createDetailHolder((ViewGroup) objArr[0], (Integer) objArr[1]);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return ((Integer) dispatch(148844)).intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        dispatch(282807, viewHolder, Integer.valueOf(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return (RecyclerView.ViewHolder) dispatch(203433, viewGroup, Integer.valueOf(i));
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    public RadDetailsViewHolder createDetailHolder(ViewGroup viewGroup, int i) {
        return (RadDetailsViewHolder) dispatch(406804, viewGroup, i);
    }

    public void bindDetailHolder(RadDetailsViewHolder holder, int i) {
        dispatch(74416, holder, i);
    }
}
