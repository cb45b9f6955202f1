/*
 * Click listener bound to a UseInfoAdapter3; its onClick and dispatch case 2824 both return
 * without doing anything.
 */
package app.ui;

import android.view.View;

public class ViewClickListener3 implements View.OnClickListener {
    final UseInfoAdapter3 owner;

    public ViewClickListener3(UseInfoAdapter3 host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
    }

    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            case 2824:
                return null;
            default:
                return null;
        }
    }
}
