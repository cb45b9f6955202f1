package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;

/** Focus on the ID tab's password field opens the secure keypad (the field takes no typing). */
public class TabFocusListener implements View.OnFocusChangeListener {
    public final TabFragment_Id fragment;

    public TabFocusListener(TabFragment_Id fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only on gaining focus and when isNFilterViewVisibility returns nonzero; losing
        // focus does nothing.
        if (hasFocus && TabFragment_Id.access$200(fragment).isNFilterViewVisibility() != 0) {
            TabFragment_Id.access$300(fragment);
        }
    }
}
