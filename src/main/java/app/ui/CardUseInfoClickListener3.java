/*
 * Click listener that closes the activity's open dialog and then finishes that activity. onClick
 * routes through dispatch with a fixed seed. The work runs only if that seed, reduced by a divisor
 * computed at runtime, lands on the one handled case. invoke exposes the same dispatch to callers
 * with any seed.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

/**
 * IxdeDorUseInfoActivity
 * 팝업을 닫고 화면을 종료하는 클릭 리스너 클래스
 */
public class CardUseInfoClickListener3 implements View.OnClickListener {

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoClickListener3(IxdeDorUseInfoActivity t){
        activity = t;
    }

    @Override
    public void onClick(View v) {
        dispatch(82200, new Object[]{v});
    }

    private Object dispatch(int s, Object... args) {
        switch (s % (0x5a775ccf ^ app.ui.RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                // The dialog must be dismissed before the field is cleared, because dismiss reads
                // it through the field. A null dialog here throws NullPointerException before
                // finish is reached.
                activity.dialog.dismiss();
                activity.dialog = null;
                activity.finish();
                break;
            }
        }
        return null;
    }

    public Object invoke(int seed, Object... args) {
        return dispatch(seed, args);
    }
}
