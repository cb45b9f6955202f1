/*
 * Dialog click listener whose callback does nothing; on an AlertDialog button, the platform still
 * dismisses the dialog after the listener returns.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public final DialogHolder owner;

    public DialogDismissListener2(DialogHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }
}
