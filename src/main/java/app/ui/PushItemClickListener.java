/*
 * On a click in the push list, finds the clicked row's position, sets a decoded value on the
 * matching pushItems entry, and redraws the list through the activity's adapter.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

public class PushItemClickListener implements View.OnClickListener {
    public final BCPushActivity activity;

    // Routes a call to its body by the selector code.
    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                // getChildLayoutPosition returns RecyclerView.NO_POSITION (-1) for a view that is
                // not a laid-out child, and get(-1) would then throw.
                int childLayoutPosition = this.activity.recyclerView.getChildLayoutPosition((View) args[0]);
                this.activity.pushItems.get(childLayoutPosition).setFourteenth(KeyedStringDecoder.decode("\r", (short) (RandomSource3.nextInt2() ^ 0xfffff9d4), (short) (RandomSource3.nextInt2() ^ 0xffffcdff)));
                // Rebinds every row, not only the changed one.
                BCPushActivity.accessAdapter(this.activity).notifyDataSetChanged();
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dispatch(97083, view);
    }

    public PushItemClickListener(BCPushActivity bCPushActivity) {
        this.activity = bCPushActivity;
    }

    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }
}
