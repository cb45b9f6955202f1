/*
 * Click listener for one card row in UseInfoAdapter, with the row's index fixed at construction.
 * On each qualifying click it finds the row's detail layout and down-arrow image and asks the
 * adapter to toggle them. onClick and dispatch share handleClick, which acts only on a selector
 * remainder of 2824.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class UseInfoToggleListener implements View.OnClickListener {
   public final UseInfoAdapter adapter;
   public final int cardIndex;

   public UseInfoToggleListener(UseInfoAdapter adapter, int i) {
      this.adapter = adapter;
      cardIndex = i;
   }

   private Object handleClick(int selector, Object... args) {
      switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
         case 2824:
            View view = (View) args[0];
            // Both views are looked up inside the clicked view. If either id is absent,
            // findViewById returns null, and that null is passed to requestToggle.
            UseInfoAdapter.requestToggle(adapter, (LinearLayout) view.findViewById(R.id.ITEM_DETAIL), cardIndex, (ImageView) view.findViewById(R.id.USEINFO_IV_DOWN));
         default:
            return null;
      }
   }

   @Override
   public void onClick(View view) {
      handleClick(52434, view);
   }

   public Object dispatch(int i, Object... args) {
      return handleClick(i, args);
   }
}
