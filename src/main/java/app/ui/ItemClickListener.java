/*
 * Forwards a click to the owning fragment's onNextMonthClick with the clicked view. Both onClick
 * and call pass through dispatch, where only remainder 2824 under the DispatchKey-derived modulus
 * acts; any other remainder returns null.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SettingCardFragment owner;

    public ItemClickListener(SettingCardFragment owner) {
        this.owner = owner;
    }

    private Object dispatch(int _opcode, Object... _args) {
        switch (_opcode % (0x5a775ccf ^ DispatchKey.get())) {
            case 2824:
                View view = (View) _args[0];
                owner.onNextMonthClick(view);
                return null;
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        dispatch(0x530cc, view);
    }

    public Object call(int _opcode, Object... _args) {
        return dispatch(_opcode, _args);
    }
}
