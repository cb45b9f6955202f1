/*
 * Forwards a compound button's checked change for one list row to
 * MalwareScanResultAdapter.onItemCheckedChanged, along with the row position fixed at
 * construction. The callback passes a fixed code to handle, which chooses its case by that code
 * modulo a divisor derived from SwitchKey.
 */
package app.ui;

import android.widget.CompoundButton;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MalwareScanResultAdapter owner;
    /**
     * position is captured when the listener is made, so a reused row view needs a new listener to
     * report its new position.
     */
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        handle(345119, buttonView, isChecked);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2810: {
                CompoundButton buttonView = (CompoundButton) args[0];
                // The boxed Boolean from the varargs array is unboxed here.
                boolean isChecked = (Boolean) args[1];
                owner.onItemCheckedChanged(position, buttonView, isChecked);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
