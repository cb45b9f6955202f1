/*
 * Cancels the NFilterNum activity. It removes pending handler messages 100 and 200, puts 110 into
 * the launching intent under a config-provided key, returns that intent with RESULT_CANCELED and
 * finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class CancelClickListener
implements android.view.View.OnClickListener{
    public final NFilterNum owner;

    public CancelClickListener(NFilterNum owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		owner.handler.removeMessages(100);
		owner.handler.removeMessages(200);
        Intent data = owner.getIntent();
        data.putExtra(KeypadConfig.decodeText(""), 110);
        owner.setResult(Activity.RESULT_CANCELED, data);
		owner.finish();
	}

}
