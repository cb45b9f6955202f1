/*
 * Caches the child views of one card row so that CardListAdapter can fill them during binding
 * without looking each one up again when the RecyclerView reuses the row. The constructor does
 * every lookup once against the inflated row view, and the public fields let the adapter write
 * into them directly.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class AchievementViewHolder extends RecyclerView.ViewHolder {

	public RelativeLayout percentLayout;
	public TextView accountText;
	public ImageView checkImage;
	public TextView usePercentText;
	public TextView totalText;
	public RelativeLayout useFullLayout;
	public RelativeLayout valueLayout;
	public RelativeLayout benefitLayout;
	public ImageView logoImage;
	public RelativeLayout useInfoLayout;
	public RelativeLayout useBarLayout;
	public TextView cardText;
	public TextView bankText;
	public LinearLayout mainCardSelectLayout;
	public RelativeLayout mainCardLayout;
	public TextView useText;
	public TextView needText;
	public TextView noValueText;

	/**
	 * Adapter passed in at construction; it is final, so each holder stays tied to the one adapter
	 * that created it.
	 */
	final CardListAdapter adapter;

	public AchievementViewHolder(CardListAdapter cardListAdapter, View view) {
		super(view);
		adapter = cardListAdapter;
		// Each lookup searches the row view given to super. An id missing from that layout leaves
		// the field null, so the row layout must define all of these ids.
		logoImage = view.findViewById(R.id.ACHV_ITEM_IV_LOGO);
		bankText = view.findViewById(R.id.ACHV_ITEM_TV_BANK);
		cardText = view.findViewById(R.id.ACHV_ITEM_TV_CARD);
		accountText = view.findViewById(R.id.ACHV_ITEM_TV_ACCOUNT);
		usePercentText = view.findViewById(R.id.ACHV_ITEM_TV_USE_PERCENT);
		useBarLayout = view.findViewById(R.id.ACHV_ITEM_RL_USE_BAR);
		totalText = view.findViewById(R.id.ACHV_ITEM_TV_TOTAL);
		useText = view.findViewById(R.id.ACHV_ITEM_TV_USE);
		needText = view.findViewById(R.id.ACHV_ITEM_TV_NEED);
		useInfoLayout = view.findViewById(R.id.ACHV_ITEM_RV_USEINFO);
		benefitLayout = view.findViewById(R.id.ACHV_ITEM_RV_BENEFIT);
		useFullLayout = view.findViewById(R.id.ACHV_ITEM_RL_USE_FULL);
		valueLayout = view.findViewById(R.id.ACHV_ITEM_RL_VALUE);
		checkImage = view.findViewById(R.id.ACHV_IV_CHECK);
		mainCardLayout = view.findViewById(R.id.ACHV_CB_MAINCARD);
		percentLayout = view.findViewById(R.id.ACHV_RL_PERCENT);
		mainCardSelectLayout = view.findViewById(R.id.ACHV_LL_MAINCARDSELECT);
		noValueText = view.findViewById(R.id.NOVALUE);
	}
}
