/*
 * Forwards each click on its view to the held card fragment's refresh handler with the clicked
 * view.
 */
package app.ui;

import android.view.View;

public final class ViewClickListener6 implements View.OnClickListener {
    public final UseCardFragment target;

    public ViewClickListener6(UseCardFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view2) {
        target.onRefreshClick(view2);
    }
}
