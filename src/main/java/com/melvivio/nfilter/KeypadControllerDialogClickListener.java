package com.melvivio.nfilter;

import android.content.DialogInterface;

/**
 * On the positive button, dismisses the owner's dialog if it is showing and
 * calls {@code finishWithError(990)}. Other buttons do nothing.
 */
public class KeypadControllerDialogClickListener implements DialogInterface.OnClickListener {

    public final NFilterKeypadController owner;

    public KeypadControllerDialogClickListener(NFilterKeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
                dialog.dismiss();
                owner.dialog = null;
            }

            owner.finishWithError(990);
        }
    }
}
