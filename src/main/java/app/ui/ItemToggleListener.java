/*
 * Handles a tap on a use-info row. It finds the row's detail layout and arrow image and passes
 * them, with the row position as a string, to UseInfoAdapter2.requestTopShop.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class ItemToggleListener implements View.OnClickListener {

    public final UseInfoAdapter2 adapter;
    /**
     * Captured when the listener is created, so each tap reports this stored position, not the
     * view's current one.
     */
    public final int position;

    public ItemToggleListener(UseInfoAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dispatch(72278, v);
    }

    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // Both views are looked up inside the clicked view, so the listener has to sit on
                // the container that holds them. If either view is absent, null is passed on.
                LinearLayout detailV = (LinearLayout) v.findViewById(R.id.ITEM_DETAIL);
                ImageView arrowV = (ImageView) v.findViewById(R.id.USEINFO_IV_DOWN);
                UseInfoAdapter2.requestTopShop(adapter, position + "", detailV, arrowV);
                return null;
            }
        }
        return null;
    }
}
