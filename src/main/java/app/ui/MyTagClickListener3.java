/*
 * Click listener that passes the clicked view to BCMainMyTagActivity.onSearchClick.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener3 implements View.OnClickListener {

    public final BCMainMyTagActivity activity;

    public MyTagClickListener3(BCMainMyTagActivity host) {
        this.activity = host;
    }

    @Override
    public final void onClick(View v) {
        activity.onSearchClick(v);
    }

    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            // Does the same with args[0] cast to View; other selectors do nothing.
            case 2824:
                activity.onSearchClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
