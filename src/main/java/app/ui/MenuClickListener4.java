/*
 * Forwards clicks to MyBcMenuActivity.onCardClick, passing the clicked view through an opcode
 * switch shared with the dispatch entry.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MenuClickListener4 implements android.view.View.OnClickListener {

    public final MyBcMenuActivity activity;

    public MenuClickListener4(MyBcMenuActivity myBcMenuActivity) {
        this.activity = myBcMenuActivity;
    }

    private Object dispatchClick(int code, Object... args) {
        // Only a remainder of 2824 forwards the click, and the cast requires args[0] to be a View.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                this.activity.onCardClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(295523, view);
    }

    public Object dispatch(int code, Object... args) {
        return dispatchClick(code, args);
    }
}
