/*
 * Click listener that forwards every click on its view to the card limit list activity's
 * onPreviousClick, passing the clicked view along.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

public final class CardLimitListClickListener implements View.OnClickListener {
	
	public final BCMainCardLimitListActivity activity;

	public CardLimitListClickListener(BCMainCardLimitListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onPreviousClick(view);
	}
}
