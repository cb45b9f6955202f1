/*
 * Forwards each view click to the held menu activity's onMoreClick when the dispatch code lands on
 * case 2824. Dispatch returns null in every case, and invoke lets other code drive the same path.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener11 implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener11(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View it = (View) args[0];

                activity.onMoreClick(it);
        }
        return null;
    }

    public final void onClick(View it) {
        dispatch(240952, it);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
