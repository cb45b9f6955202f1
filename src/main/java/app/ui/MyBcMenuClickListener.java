/*
 * Routes a view click to the menu activity's onHelpClick through a coded switch, which acts only
 * when the code's remainder against a runtime key is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener implements View.OnClickListener {
    public final MyBcMenuActivity activity;
    public MyBcMenuClickListener(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onHelpClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // The fixed code 310406 is reduced by the SwitchKey-derived divisor inside handle, and any
        // other remainder ignores the click.
        handle(310406, view);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
