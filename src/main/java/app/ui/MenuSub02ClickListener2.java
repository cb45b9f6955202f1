/*
 * Sends a view click to the owning EventBenefitFragment's handler method through a private switch
 * on an operation code. onClick passes a fixed code, and dispatch runs the switch with any code
 * and arguments.
 */
package app.ui;

import android.view.View;

public final class MenuSub02ClickListener2 implements View.OnClickListener {
    public final EventBenefitFragment owner;

    public MenuSub02ClickListener2(EventBenefitFragment owner) {
        this.owner = owner;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        // The divisor is computed at run time; any code that matches no case returns null.
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2824: {
                // args[0] must be a View, otherwise the cast throws before the fragment is called.
                View view = (View) args[0];
                owner._lambda$onCreateView$2$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        call(474119, view);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
