package app.ui;

import android.view.View;

/** A tap on the row at position of RecentApprovalAdapter2. */
public final class IndexedClickListener implements View.OnClickListener {

    public final RecentApprovalAdapter2 adapter;
    /**
     * Fixed when the listener is made. If rows move afterwards, taps still report this position.
     */
    public final int position;

    public IndexedClickListener(RecentApprovalAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
