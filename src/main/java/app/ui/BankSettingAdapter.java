/*
 * Supplies RecyclerView rows, one per entry of names, each showing a name and, when present, the
 * title at the same index. The adapter callbacks pass fixed opcodes into one switch-based dispatch
 * method. The create and bind cases delegate to createDetailHolder and bindDetailHolder, which
 * dispatch again to the cases that inflate and fill the row. Static accessors read the context,
 * type, bank results and mode through a second switch, so code holding only an adapter reference
 * can read them.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

public class BankSettingAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds the raw list the constructor receives as rBankResult entries; the shown code reads it
     * back only through getBankResults.
     */
    public ArrayList bankResults;
    /**
     * Its length fixes the item count, so names must not be null once the adapter is attached.
     */
    public String[] names;
    public String type;
    public ArrayList<String> titles;
    public int mode;

    public BankSettingAdapter(ArrayList<String> titles, String[] names,
                              Context context, String type, ArrayList<rBankResult> bankResults, int mode) {
        this.titles = new ArrayList<>();
        this.titles = titles;
        this.names = names;
        this.context = context;
        this.type = type;
        this.bankResults = bankResults;
        this.mode = mode;
    }

    private Object dispatch(int id, Object... args) {
        int index = id % (0x5a775ccf ^ DispatchKey.value());
        switch (index) {
            case 1:
                // Binding a row needs names to have an entry at i, while titles may be shorter; a
                // missing title leaves valueView's text untouched instead of failing. Example:
                // with 3 names and 2 titles, position 2 gets a name but no value text.
                DetailViewHolder3 holder = (DetailViewHolder3) args[0];
                int i = (int) args[1];
                holder.titleView.setText(names[i]);
                if (titles.size() > i) {
                    holder.valueView.setText(titles.get(i));
                }
                return null;
            case 2:
                ViewGroup parent = (ViewGroup) args[0];
                int viewType = (int) args[1];
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false so that the RecyclerView attaches the row
                // itself.
                View view = inflater.inflate(R.layout.item_bc_setting_detail, parent, false);
                DetailViewHolder3 holder2 = new DetailViewHolder3(this, view);
                // Each new holder gets its own listener on goDetailLayout, built with both the
                // adapter and that holder, so a click can reach the adapter's state and the row.
                holder2.goDetailLayout.setOnClickListener(new CardUseInfoClickListener2(
                        this,
                        holder2
                ));
                return holder2;
            case 14:
                return names.length;
            case 30:
                RecyclerView.ViewHolder generalHolder = (RecyclerView.ViewHolder) args[0];
                int position = (int) args[1];
                // The cast assumes every holder came from createDetailHolder; any other ViewHolder
                // type throws ClassCastException.
                DetailViewHolder3 detailHolder = (DetailViewHolder3) generalHolder;
                bindDetailHolder(detailHolder, position);
                return null;
            case 32:
                parent = (ViewGroup) args[0];
                viewType = (int) args[1];
                return createDetailHolder(parent, viewType);
            default:
                return null;
        }
    }

    public static Object dispatchAccessor(int id, Object... args) {
        // Uses the same modulo scheme. An unmatched remainder returns null, and getMode's int cast
        // would then throw a NullPointerException on unboxing.
        int index = id % (0x5a775ccf ^ DispatchKey.value());
        switch (index) {
            case 4:
                BankSettingAdapter pp = (BankSettingAdapter) args[0];
                return pp.context;
            case 5:
                BankSettingAdapter pp1 = (BankSettingAdapter) args[0];
                return pp1.type;
            case 6:
                BankSettingAdapter pp2 = (BankSettingAdapter) args[0];
                return pp2.bankResults;
            case 7:
                BankSettingAdapter pp3 = (BankSettingAdapter) args[0];
                return pp3.mode;
            default:
                return null;
        }
    }

    public static Context getContext(BankSettingAdapter pp) {
        return (Context) dispatchAccessor(267898, pp);
    }

    public static String getType(BankSettingAdapter pp) {
        return (String) dispatchAccessor(89303, pp);
    }

    public static ArrayList getBankResults(BankSettingAdapter pp) {
        return (ArrayList) dispatchAccessor(238134, pp);
    }

    public static int getMode(BankSettingAdapter pp) {
        return (int) dispatchAccessor(158759, pp);
    }

    @Override
    public int getItemCount() {
        // The dispatcher hands back an Integer, which this cast unboxes to the count.
        return (int) dispatch(277830);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatch(89328, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(79408, parent, viewType);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }

    public void bindDetailHolder(DetailViewHolder3 holder, int position) {
        dispatch(138909, holder, position);
    }

    public DetailViewHolder3 createDetailHolder(ViewGroup parent, int viewType) {
        return (DetailViewHolder3) dispatch(64495, parent, viewType);
    }

}
