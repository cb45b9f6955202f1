/*
 * Relays a click to the owning CardMainFragment's onServiceClick10, passing the clicked view.
 * onClick sends a fixed code, and the switch forwards only when that code's remainder under the
 * runtime key is 2824.
 */
package app.ui;

import android.view.View;

public final class ClickDelegate2 implements View.OnClickListener {

    public final CardMainFragment owner;

    public ClickDelegate2(CardMainFragment owner) {
        this.owner = owner;
    }

    // call codes are reduced modulo the runtime dispatch key
    private Object dispatch(int opcode, Object... params) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                owner.onServiceClick10((View)params[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(275679, view);
    }

    /**
     * Lets other code drive the same switch with its own code and arguments; params[0] must be a
     * View for the forwarding case.
     */
    public Object call(int opcode, Object... params) {
        return dispatch(opcode, params);
    }
}
