/*
 * Routes a click on a view to the IxdeDorUseInfoActivity it was built with. The route runs either
 * through onClick or through dispatch, which selects the method by call number.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public final class CardUseInfoClickListener5 implements View.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoClickListener5(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onInfoClick(view);
    }

    // 호출 번호로 메서드 분기
    public Object dispatch(int id, Object... args) {
        // The id is reduced modulo a divisor derived from DispatchKey.value(). Only remainder 2824
        // reaches onClick, with args[0] cast to View, and every other id returns null.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
