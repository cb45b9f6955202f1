/*
 * Expands or collapses one transaction row: on click it finds the detail layout and the down-arrow
 * image inside the clicked view and passes them, with the stored row position, to
 * TransDetailAdapter.callShowDetail.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class DetailToggleClickListener implements View.OnClickListener {
    public final TransDetailAdapter adapter;
    /**
     * Fixed when the listener is created, so each row needs its own listener instance.
     */
    public final int position;

    public DetailToggleClickListener(TransDetailAdapter transDetailAdapter, int position) {
        this.adapter = transDetailAdapter;
        this.position = position;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                // Both ids must exist in the clicked view; findViewById returns null for a missing
                // one, which would then reach callShowDetail.
                TransDetailAdapter.callShowDetail(this.adapter, (LinearLayout) view.findViewById(R.id.ITEM_DETAIL), this.position, (ImageView) view.findViewById(R.id.USEINFO_IV_DOWN));
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dispatch(379860, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
