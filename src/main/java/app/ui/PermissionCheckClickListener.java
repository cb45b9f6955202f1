/*
 * Forwards view clicks to BCPermissionCheckActivity.onViewClicked. onClick and dispatch share
 * handleClick, which forwards only when the selector's remainder equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCPermissionCheckActivity;

public final class PermissionCheckClickListener implements View.OnClickListener { 
   public final BCPermissionCheckActivity activity;

   public PermissionCheckClickListener(BCPermissionCheckActivity bcPermissionCheckActivity) {
      activity = bcPermissionCheckActivity;
   }

   private Object handleClick(int selector, Object... args) {
      switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
         case 2824:
            // The first argument is cast to View; a value of any other type throws
            // ClassCastException.
            activity.onViewClicked((View) args[0]);
         default:
            return null;
      }
   }

   @Override
   public final void onClick(View view) {
      handleClick(493963, view);
   }

   public Object dispatch(int i, Object... args) {
      return handleClick(i, args);
   }
}
