/*
 * Routes clicks from a menu view to the event benefit fragment. onClick hands the view to
 * dispatch, and the matching case calls the fragment's click handler with the same view.
 */
package app.ui;

import android.view.View;

public final class MenuSub02ClickListener implements View.OnClickListener {
    public final EventBenefitFragment fragment;

    public MenuSub02ClickListener(EventBenefitFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatch(int i, Object... args) {
        // Only a remainder of 2824 reaches the fragment; any other remainder returns null and the
        // click has no effect.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                {
                    View view = (View) args[0];
                    fragment._lambda$onCreateView$1$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dispatch(42512, v);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
