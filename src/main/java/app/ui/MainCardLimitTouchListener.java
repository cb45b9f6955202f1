package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

public class MainCardLimitTouchListener implements View.OnTouchListener {

    public final BCMainCardLimitActivity activity;

    public MainCardLimitTouchListener(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return (Boolean) handleTouch(370318, v, event);
    }

    private Object handleTouch(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 3204: {
                Object param0Cast = (View) params[0];
                Object param1Cast = (MotionEvent) params[1];
                activity.showLimitDetail();
                return false;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleTouch(i, args);
    }
}
