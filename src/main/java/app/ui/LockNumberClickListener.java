/*
 * Forwards a click to the lock-number fragment's handlePinTap with the tapped view, by way of
 * dispatch. The call happens only when the switch on the reduced opcode hits its single case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;

public final class LockNumberClickListener implements View.OnClickListener {
    public final TabFragment_LockNumber lockNumberFragment;

    public LockNumberClickListener(TabFragment_LockNumber tabFragment_LockNumber) {
        this.lockNumberFragment = tabFragment_LockNumber;
    }

    // Callbacks are routed through this keyed switch.
    private Object dispatch(int opcode, Object... args) {
        // The divisor expression and case value match the certificate-cancel listener; only the
        // opcode sent from onClick differs.
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                this.lockNumberFragment.handlePinTap(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(449314, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
