/*
 * Dismisses the clicked dialog and then hands null to MessageDialog.setDialog for the
 * MessageDialog instance given at construction, in that order.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
   public final MessageDialog owner;

   public DialogDismissListener2(MessageDialog dialog) {
      owner = dialog;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      MessageDialog.setDialog(owner, null);
   }
}
