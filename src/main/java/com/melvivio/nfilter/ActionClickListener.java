package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

// the number pad's confirm key: hands the typed data back to the caller and closes the pad
public class ActionClickListener implements View.OnClickListener {
    public final NFilterNum owner;

    public ActionClickListener(NFilterNum owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Messages 100 and 200 are cleared first, so nothing queued on the pad's handler runs
        // after the confirm.
        owner.handler.removeMessages(100);
        owner.handler.removeMessages(200);
        // With nothing typed, no result is set and the caller gets Activity.RESULT_CANCELED when
        // the pad finishes.
        if (owner.plainLength > 0) {
            android.content.Intent data = NFilterNum.accessIntent(owner);
            data.putExtra(KeypadConfig.decodeText(""), owner.encData);
            data.putExtra(KeypadConfig.decodeText(""), owner.dummyData);
            data.putExtra(KeypadConfig.decodeText(""), owner.plainLength);
            data.putExtra(KeypadConfig.decodeText(""), NFilterNum.accessAesEncData(owner));
            // The encrypted AES key goes out only when output encryption is on.
            if (NFilterNum.accessOutputEncrypted(owner)) {
                data.putExtra(KeypadConfig.decodeText(""), NFilterNum.accessEncAesKeyData(owner));
            }
            data.putExtra(KeypadConfig.decodeText(""), NFilterNum.accessPlainNormalData(owner));
            data.putExtra(KeypadConfig.decodeText(""), NFilterNum.accessFieldName(owner));
            owner.setResult(Activity.RESULT_OK, data);
        }
        // The pad closes whether or not a result was set.
        owner.finish();
    }
}
