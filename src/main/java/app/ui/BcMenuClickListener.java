/*
 * Click listener that passes the clicked view to MyBcMenuActivity.onCloseClick. onClick sends a
 * fixed id through dispatchClick, which acts only when the id's remainder by a
 * RandomSource2-derived value is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class BcMenuClickListener implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public BcMenuClickListener(final MyBcMenuActivity myBcMenuActivity) {
        activity = myBcMenuActivity;
    }

    private Object dispatchClick(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 2824:
            // args[0] must be a View; a caller of invoke that passes anything else gets a
            // ClassCastException.
            activity.onCloseClick((View) args[0]);
            return null;
        }
        return null;
    }

    @Override
    public final void onClick(final View view) {
        dispatchClick(379860, view);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatchClick(methodId, args);
    }
}
