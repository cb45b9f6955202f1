package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class CardUseInqClickListener5 implements View.OnClickListener {

    public final IxdeDorUseInqActivity activity;

    public CardUseInqClickListener5(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        handleClick(404665, v);
    }

    private Object handleClick(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2824: {
                Object param0Cast = (View) params[0];
                activity.onDateBeforeClick((View) param0Cast);
                return null;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleClick(i, args);
    }
}
