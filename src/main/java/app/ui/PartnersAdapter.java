/*
 * Backs a RecyclerView list of partner shop entries. The adapter overrides and public methods all
 * route through dispatch with fixed commands, each reduced modulo a key-derived divisor to pick a
 * case. Cases count items, bind one entry, inflate a holder, and replace the data. The static
 * accessors go through dispatchStatic to read the list or the context captured while creating a
 * holder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.PartnersInfo;

import java.util.ArrayList;
import java.util.List;

public class PartnersAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps its own list and copies into it, so later edits to a caller's list do not
     * reach it.
     */
    public List<PartnersInfo> partners = new ArrayList<>();
    /**
     * This stays null until the first holder is created, when it is taken from the parent view.
     */
    public Context context;

    public PartnersAdapter(List<PartnersInfo> partners) {
        this.partners.addAll(partners);
    }

    /**
     * Returns null if called before any view holder has been created.
     */
    public static Context getContext(PartnersAdapter adapter) {
        return (Context) dispatchStatic(218290, adapter);
    }

    public static List getPartners(PartnersAdapter adapter) {
        return (List) dispatchStatic(253016, adapter);
    }

    private Object dispatch(int cmd,Object... args) {
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 14:
                // The count case returns a boxed int that getItemCount unboxes.
                return partners.size();
            case 1: {
                PartnerViewHolder itemHolder = (PartnerViewHolder) args[0];
                int position = (int) args[1];
                // An out-of-range position throws from the list. A null entry is skipped, so the
                // holder keeps whatever it showed before.
                PartnersInfo partnersInfo = partners.get(position);
                if (partnersInfo != null) {
                    itemHolder.bind(partnersInfo);
                }
                break;
            }
            case 2: {
                ViewGroup parent = (ViewGroup) args[0];
                int i = (int) args[1];

                // The context is overwritten on each holder creation with the parent's context.
                context = parent.getContext();
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_bc_card_shop_info,
                        parent, false);
                return new PartnerViewHolder(this, view);
            }
            case 3: {
                List<PartnersInfo> temp = (List<PartnersInfo>) args[0];
                // Clearing before adding makes the new list replace the old content rather than
                // append to it.
                partners.clear();
                partners.addAll(temp);
                // A full data set change makes the RecyclerView rebind every visible row.
                notifyDataSetChanged();
                break;
            }
            case 30: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                int position = (int) args[1];
                // The cast requires every holder passed in to be a PartnerViewHolder, which the
                // create path supplies.
                bindItemHolder((PartnerViewHolder) holder, position);
                break;
            }
            case 32:
                return createItemHolder((ViewGroup) args[0], (int) args[1]);

        }
        return null;
    }

    /**
     * Case 5 returns the adapter's list itself, not a copy, so a caller that edits it changes the
     * adapter's data without notifying it.
     */
    private static Object dispatchStatic(int cmd,Object... args){
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())){
            case 5:
                PartnersAdapter pa = (PartnersAdapter) args[0];
                return pa.partners;
            case 6:
                PartnersAdapter pa2 = (PartnersAdapter) args[0];
                return pa2.context;
        }
        return null;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(317536,parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        dispatch(262963,viewHolder,position);
    }

    @Override
    public int getItemCount() {
        // This relies on the command reducing to the count case; any other case would return null.
        return (int) dispatch(262947);
    }

    public PartnerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return (PartnerViewHolder) dispatch(223247, parent, viewType);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }

    public void bindItemHolder(PartnerViewHolder itemHolder, int position) {
        dispatch(486179, itemHolder, position);
    }

    /**
     * The command must reduce to case 3, which replaces the contents and triggers a refresh.
     */
    public void updatePartners(List<PartnersInfo> partnersList) {
        dispatch(347273,partnersList);
    }
}
