/*
 * Shows title/value rows in a RecyclerView. The item count is the number of titles, and each row's
 * value comes from texts at the same position when texts is long enough. Adapter callbacks go
 * through createDetailHolder and bindDetail, which call the selector-switched dispatch with fixed
 * selectors, and invoke exposes the same dispatcher.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

import java.util.List;

public class UseDetailAdapter extends RecyclerView.Adapter {
    public List<String> texts;
    public String[] titles;

    /**
     * Both references are stored as given, so later changes to these lists show on the next bind.
     * titles must be non-null because it sets the item count.
     */
    public UseDetailAdapter(List<String> texts, String[] titles){
        this.texts = texts;
        this.titles = titles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDetail((DetailViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Cases 30 and 32 call back into the public wrappers, which dispatch again with their own
     * fixed selectors.
     */
    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 1:
                DetailViewHolder holder = (DetailViewHolder) args[0];
                int position = (int) args[1];

                holder.titleView.setText(titles[position]);
                // Positions past the end of texts leave valueView untouched, so a recycled holder
                // keeps its earlier text. For example, with 3 titles and 2 texts, row 2's value is
                // not set.
                if (texts.size() > position) {
                    holder.valueView.setText(texts.get(position));
                }

                return null;
            case 2:
                ViewGroup parent = (ViewGroup) args[0];
                int viewType = (int) args[1];
                // attachToRoot is false so the RecyclerView attaches the row itself, while the
                // parent still supplies its layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_use_detail, parent, false);

                return new DetailViewHolder(this, view);
            case 14:
                return  titles.length;
            case 30:
                bindDetail((DetailViewHolder) args[0], (int) args[1]);
                return null;
            case 32:
                return createDetailHolder((ViewGroup) args[0], (int) args[1]);
            default:
                return null;
        }
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatch(__selector, __args);
    }

    public DetailViewHolder createDetailHolder(ViewGroup parent, int viewType) {
        // Returns whatever the dispatcher produces for this selector, cast to DetailViewHolder.
        return (DetailViewHolder) dispatch(64495, new Object[]{parent, viewType});
    }

    public void bindDetail(DetailViewHolder detailHolder, int position) {
        dispatch(431608, new Object[]{detailHolder, position});
    }

}
