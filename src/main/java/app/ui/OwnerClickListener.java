/*
 * Click listener that passes each click to CardMainFragment's onCardHelpClick.
 */
package app.ui;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final CardMainFragment owner;

    public OwnerClickListener(CardMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onCardHelpClick(view);
    }
}
