/*
 * RecyclerView view holder for a use-info row. It looks up each child view once in the constructor
 * and keeps the references in fields, along with the TransDetailAdapter passed in.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class UseInfoViewHolder4 extends RecyclerView.ViewHolder {
	public View lineTop;
	public TextView nameView;
	public TextView cardView;
	public TextView detailView;
	public TextView payView;
	public ImageView logoView;
	/**
	 * detailCallView, itemDetail and cancelLayout are package-private, so only code in app.ui can
	 * reach them.
	 */
	TextView detailCallView;
	public View lineBottom;
	LinearLayout itemDetail;
	LinearLayout cancelLayout;

	final TransDetailAdapter adapter;

	public UseInfoViewHolder4(TransDetailAdapter transDetailAdapter, View view) {
		super(view);
		this.adapter = transDetailAdapter;
		// findViewById returns null for an id missing from the row layout, and casting null
		// succeeds, so a missing view shows up only when the field is used.
		itemDetail = (LinearLayout) view.findViewById(R.id.ITEM_DETAIL);
		lineTop = view.findViewById(R.id.VIEW_LINE_TOP);
		lineBottom = view.findViewById(R.id.VIEW_LINE_BOT);
		nameView = (TextView) view.findViewById(R.id.ITEM_USEINFO_NAME);
		cardView = (TextView) view.findViewById(R.id.ITEM_USEINFO_CARD);
		detailView = (TextView) view.findViewById(R.id.ITEM_USEINFO_DETAIL);
		payView = (TextView) view.findViewById(R.id.ITEM_USEINFO_PAY);
		detailCallView = (TextView) view.findViewById(R.id.ITEM_USEINFO_DETAIL_CALL);
		logoView = (ImageView) view.findViewById(R.id.ITEM_USEINFO_LOGO);
		cancelLayout = (LinearLayout) view.findViewById(R.id.ITEM_CANCLE_LAYOUT);
	}
}
