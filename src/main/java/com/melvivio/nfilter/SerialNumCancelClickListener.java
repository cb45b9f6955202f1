/*
 * Cancel handler for the owner activity. It drops pending messages 100 and 200, sets extra 110
 * under a decoded key on the launching intent, returns RESULT_CANCELED and finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class SerialNumCancelClickListener implements View.OnClickListener {
    public final NFilterSerialNum owner;

    public SerialNumCancelClickListener(NFilterSerialNum owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // Both message kinds are removed before finishing, so neither runs after the result is
        // set.
        owner.handler.removeMessages(100);
        owner.handler.removeMessages(200);

        Intent intent = owner.getIntent();
        intent.putExtra(KeypadSettings.decodeText(""), 110);
        owner.setResult(Activity.RESULT_CANCELED, intent);
        owner.finish();
    }
}
