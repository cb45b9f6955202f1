/*
 * Lets any button of a dialog close the dialog that its DialogHelper manages, whichever button
 * index was pressed.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final DialogHelper owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissDialog();
    }

    public DialogDismissListener(DialogHelper owner) {
        this.owner = owner;
    }
}
