/*
 * Forwards each click to the owning CardMainFragment's onServiceClick7, passing the clicked view
 * as its only action.
 */
package app.ui;

import android.view.View;

public final class ClickForwardListener implements View.OnClickListener {
    public final CardMainFragment owner;

    public ClickForwardListener(CardMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onServiceClick7(view);
    }

}
