/*
 * Cancel handler for the owner activity. It stops the pending message 100, sets extra 110 under a
 * decoded key on the launching intent, returns RESULT_CANCELED and finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvivio.nfilter.util.SecurityHelper;

public class NFilterCharCancelClickListener implements View.OnClickListener {
    public final NFilterChar owner;

    public NFilterCharCancelClickListener(NFilterChar owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // Removed first, so the queued message does not run against a finishing activity.
        owner.mHandler.removeMessages(100);
        Intent intent = owner.getIntent();
        intent.putExtra(SecurityHelper.decodeText(""), 110);
        owner.setResult(Activity.RESULT_CANCELED, intent);
        owner.finish();
    }
}
