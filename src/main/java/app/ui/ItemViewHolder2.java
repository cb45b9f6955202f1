/*
 * A row holder for ChatHistoryAdapter. It looks up the title, date and result text views and the
 * delete image once for each inflated row, so binding can reuse them without further findViewById
 * calls.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class ItemViewHolder2 extends RecyclerView.ViewHolder {
  public TextView title;
  public TextView date;
  public TextView result;
  /**
   * Keeps the owning adapter; it is package-visible and cannot be reassigned.
   */
  final ChatHistoryAdapter adapter;
  public ImageView deleteButton;

  public ItemViewHolder2(ChatHistoryAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    title = (TextView) itemView.findViewById(R.id.MY_TV_TITLE);
    date = (TextView) itemView.findViewById(R.id.MY_TV_DATE);
    result = (TextView) itemView.findViewById(R.id.MY_TV_RESULT);
    deleteButton = (ImageView) itemView.findViewById(R.id.MY_IV_DEL);
  }
}
