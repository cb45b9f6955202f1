/*
 * Passes each item click from the certificate list unchanged (parent, view, position and id) to
 * onCertItemClicked on the BCCertListActivity supplied at construction.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;

public final class CertListItemClickListener implements AdapterView.OnItemClickListener {
    public final BCCertListActivity activity;

    public CertListItemClickListener(BCCertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onCertItemClicked(parent, view, position, id);
    }
}
