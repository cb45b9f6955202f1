/*
 * Routes a click on a view to the card-detail activity's onCardZoneClick. onClick sends the view,
 * with a fixed opcode, to dispatch. Case 2824, the remainder modulo the RandomSource2-derived
 * mask, passes the view on; any other remainder returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public final class UseCardDetailClickListener3 implements View.OnClickListener
{
    public final BCUseCardDetailActivity activity;
    public UseCardDetailClickListener3(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }
    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                this.activity.onCardZoneClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch(449314, view);
    }
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
