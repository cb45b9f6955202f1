/*
 * Reacts to focus changes on the ID login field. On focus loss, it hides the soft keyboard using
 * the window token of a view taken from the owner. On focus gain, it closes the NFilter view only
 * if that view is currently VISIBLE. The owner's members are reached through its access$
 * accessors.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;

public class IdFocusChangeListener implements View.OnFocusChangeListener {
    public final TabFragment_Id owner;

    public IdFocusChangeListener(TabFragment_Id tabFragment_Id) {
        this.owner = tabFragment_Id;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2938:
                View view = (View) args[0];
                // args[1] is the boxed hasFocus flag; false means focus was lost.
                if (!((Boolean) args[1]).booleanValue()) {
                    TabFragment_Id.access$100(this.owner).inputMethodManager.hideSoftInputFromWindow(TabFragment_Id.access$000(this.owner).getWindowToken(), 0);
                } else if (TabFragment_Id.access$200(this.owner).isNFilterViewVisibility() == View.VISIBLE) {
                    // Closing with GONE removes the view from layout, not just from sight.
                    TabFragment_Id.access$200(this.owner).nFilterClose(View.GONE);
                }
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        dispatch(37665, view, Boolean.valueOf(z));
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
