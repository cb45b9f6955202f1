package com.melvivio.nfilter;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// keeps the copy/paste bar off the secure fields
public class SelectionCallback implements ActionMode.Callback {

    public SelectionCallback(Object field) {
    }

    /**
     * Returning false cancels the action mode, so the copy, cut and paste bar never opens on the
     * field.
     */
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    public void onDestroyActionMode(ActionMode mode) {
    }
}
