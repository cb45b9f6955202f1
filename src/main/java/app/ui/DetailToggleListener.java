/*
 * A per-row click listener for UseInfoDetailAdapter. On a click it finds the detail container and
 * the down-arrow image inside the clicked view. It passes them, with the row position turned into
 * a string, to the adapter's accessLoadTopShop. The work goes through an opcode dispatcher, and an
 * unmatched opcode returns null without acting.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class DetailToggleListener implements View.OnClickListener {

    private Object dispatchOnClick(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                // These lookups search only within the clicked view, so the ids must be its
                // descendants; otherwise null is passed on.
                LinearLayout customDetailView = (LinearLayout) view.findViewById(R.id.ITEM_DETAIL);
                ImageView imageViewDown = (ImageView) view.findViewById(R.id.USEINFO_IV_DOWN);
                UseInfoDetailAdapter.accessLoadTopShop(adapter, "" + position, customDetailView, imageViewDown);
                return null;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        dispatchOnClick(384821, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatchOnClick(opcode, args);
    }

    public DetailToggleListener(UseInfoDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
    public final UseInfoDetailAdapter adapter;
}
