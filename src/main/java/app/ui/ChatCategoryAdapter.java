/*
 * Supplies chat categories to a RecyclerView, one row per ChatCategoryResult, each showing its
 * node_name. Every adapter callback forwards to dispatch with an opcode. onCreateViewHolder and
 * onBindViewHolder reach the typed helpers createItemViewHolder and bindItem, which dispatch again
 * to inflate the row or set its text. All rows share the single itemClickListener passed to the
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatCategoryResult;

import java.util.ArrayList;

/**
 * 채팅 카테고리 목록 어댑터
 */
public class ChatCategoryAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this list with the caller's list, which may be null. getItemCount
     * treats null as zero rows.
     */
    public ArrayList<ChatCategoryResult> chatCategories = new ArrayList<ChatCategoryResult>();
    public View.OnClickListener itemClickListener;

    public ChatCategoryAdapter(Context context, ArrayList<ChatCategoryResult> items, View.OnClickListener itemClickListener1) {
        this.context = context;
        chatCategories = items;
        itemClickListener = itemClickListener1;
    }

    @Override
    public int getItemCount() {
        return (int) dispatch(357206);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatch(471325, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(94291, parent, viewType);
    }

    public void bindItem(CategoryViewHolder holder, int position) {
        dispatch(158753, holder, position);
    }

    public CategoryViewHolder createItemViewHolder(ViewGroup parent, int i) {
        return (CategoryViewHolder) dispatch(109144, parent, i);
    }

    /**
     * The opcode is reduced modulo a divisor from SwitchKey.value(). Each public method's opcode
     * must reduce to its own case; any unmatched opcode returns null.
     */
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0x1: {
                CategoryViewHolder holder_ = (CategoryViewHolder) args[0];
                int position_ = (int) args[1];
                // Assumes position is inside chatCategories. RecyclerView asks only for positions
                // below the count returned by getItemCount.
                holder_.categoryText.setText(chatCategories.get(position_).node_name);
                return null;
            }
            case 0xe:
                return ((chatCategories == null) ? 0 : chatCategories.size());
            case 0x1e: {
                RecyclerView.ViewHolder holder_ = ((RecyclerView.ViewHolder) args[0]);
                int position_ = (int) args[1];
                // The cast holds because every holder here is built by createItemViewHolder as a
                // CategoryViewHolder.
                bindItem(((CategoryViewHolder) holder_), position_);
                return null;
            }
            case 0x2: {
                ViewGroup parent_ = ((ViewGroup) args[0]);
                int i = (int) args[1];
                // Passing attachToRoot as false lets RecyclerView add the row itself while the row
                // still takes parent's layout params.
                View itemView = LayoutInflater.from(parent_.getContext()).inflate(R.layout.item_bc_chatcategory, parent_, false);
                // The same listener is attached to every row, so it receives the row view, not a
                // position.
                itemView.setOnClickListener(itemClickListener);
                return new CategoryViewHolder(this, itemView);
            }
            case 0x20:
                return createItemViewHolder(((ViewGroup) args[0]), ((int) args[1]));
        }
        return null;
    }
}
