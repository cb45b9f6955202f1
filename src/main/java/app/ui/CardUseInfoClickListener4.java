/*
 * Click listener for the card use info activity that, through a keyed dispatch, dismisses and
 * clears the activity's dialog, sets result code 1090 and finishes the activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardUseInfoClickListener4 implements View.OnClickListener {

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoClickListener4(IxdeDorUseInfoActivity cardUseInfoActivity) {
        this.activity = cardUseInfoActivity;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.dialog.dismiss();
                    // Nulling the field after dismiss leaves the activity with no reference to the
                    // closed dialog.
                    activity.dialog = null;
                    // The result has to be set before finish for the caller to receive 1090.
                    activity.setResult(1090);
                    activity.finish();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        dispatch(325289, view);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
