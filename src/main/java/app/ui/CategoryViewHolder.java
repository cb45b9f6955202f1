/*
 * Holds one category row for the chat category adapter, caching the row's text view at
 * construction so binding need not look it up again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final ChatCategoryAdapter adapter;
    public TextView categoryText;

    public CategoryViewHolder(ChatCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        categoryText = itemView.findViewById(R.id.CATE_TV);
    }
}
