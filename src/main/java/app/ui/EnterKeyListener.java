package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;

/** The enter key in the ID field goes on to the password: it opens the secure keypad. */
public class EnterKeyListener implements View.OnKeyListener {
    public final TabFragment_Id fragment;

    public EnterKeyListener(TabFragment_Id fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Other keys and key-up events return false, so the field still handles normal typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Only the enter key-down is consumed here.
        TabFragment_Id.access$300(fragment);
        return true;
    }
}
