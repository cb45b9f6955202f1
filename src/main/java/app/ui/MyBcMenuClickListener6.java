/*
 * Click listener that hands the clicked view to MyBcMenuActivity's onFaqClick. Each click passes a
 * fixed code to handle, whose branch is chosen by the code's remainder against a Native.me()-mixed
 * divisor; other codes reach the default and return null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener6 implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener6(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        handle(439392, view);
    }

    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2824:
                View view = (View) arguments[0];
                activity.onFaqClick(view);
                return null;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }

}
