package app.ui;

import android.view.View;

/**
 * The current-month button of UseCardFragment.
 */
public final class ForwardingClickListener2 implements View.OnClickListener {
    public final UseCardFragment fragment;

    public ForwardingClickListener2(UseCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Passes the tapped view straight to UseCardFragment.onCardClick.
        fragment.onCardClick(v);
    }
}
