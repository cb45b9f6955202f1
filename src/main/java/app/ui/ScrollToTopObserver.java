package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;

/** Shows the shop list of BCSupportFundMapActivity from its first row whenever its rows change. */
public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {

    public final BCSupportFundMapActivity activity;

    public ScrollToTopObserver(BCSupportFundMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Only full changes land here; range updates keep the user's scroll position.
        BCSupportFundMapActivity.getShopList(activity).scrollToPosition(0);
    }
}
