/*
 * Forwards clicks to CardMainFragment.onServiceClick3 through handleEvent. The branch is the click
 * code modulo a divisor derived from RandomSource2 at run time. Any other remainder does nothing,
 * whether it comes from onClick or from dispatch.
 */
package app.ui;

import android.view.View;

public final class ViewClickListener2 implements View.OnClickListener {
    public final CardMainFragment fragment;

    public ViewClickListener2(CardMainFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleEvent(int eventCode, Object... args) {
        switch (eventCode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                fragment.onServiceClick3(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        handleEvent(0x61958, view);
    }

    public Object dispatch(int eventCode, Object... args) {
        return handleEvent(eventCode, args);
    }
}
