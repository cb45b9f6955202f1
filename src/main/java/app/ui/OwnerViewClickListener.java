/*
 * Click listener that passes each click to CardMainFragment's onServiceClick1.
 */
package app.ui;

import android.view.View;

public final class OwnerViewClickListener implements View.OnClickListener {
    public final CardMainFragment owner;

    public OwnerViewClickListener(CardMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onServiceClick1(v);
    }
}
