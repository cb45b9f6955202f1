/*
 * Routes clicks on its view to the inquiry activity's onAbroadDetailClick, handing over the
 * clicked view; invoke reaches the same path when args[0] holds a View.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

// onClick 이벤트 핸들러

public final class UseInqClickListener implements View.OnClickListener {
    public final IxdeDorUseInqActivity inqActivity;

    public UseInqClickListener(IxdeDorUseInqActivity activity) {
        this.inqActivity = activity;
    }

    public Object invoke(int code, Object... args) {
        // Any remainder other than 2824 leaves the activity untouched and returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2824: {
                    onClick((View) args[0]);
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.inqActivity.onAbroadDetailClick(view);
    }
}
