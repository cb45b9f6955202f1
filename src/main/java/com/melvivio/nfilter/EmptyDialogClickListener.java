/*
 * Dialog button listener whose onClick does nothing, so the dialog's own handling of the button
 * press is left unchanged.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public final DialogHolder dialog;

    public EmptyDialogClickListener(DialogHolder dialogHolder) {
        this.dialog = dialogHolder;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
