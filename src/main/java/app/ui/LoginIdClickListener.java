/*
 * Click listener for TabFragment_Id: on click it reads isNFilterViewVisibility from the object
 * returned by TabFragment_Id.access$200 and, when that value is nonzero, calls
 * TabFragment_Id.access$300 with the fragment.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;

public class LoginIdClickListener implements View.OnClickListener {
    public final TabFragment_Id tabFragment;

    public LoginIdClickListener(TabFragment_Id tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onClick(View v) {
        invoke(166537, v);
    }

    public Object dispatch(int i, Object... argArray) {
        return invoke(i, argArray);
    }

    // Runs the handler selected by the call code.
    private Object invoke(int i, Object... argArray) {
        switch (i % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 2824:
                // A zero result leaves the fragment untouched.
                if (TabFragment_Id.access$200(this.tabFragment).isNFilterViewVisibility() != 0) {
                    TabFragment_Id.access$300(this.tabFragment);
                }
                return null;
            default:
                return null;
        }
    }
}
