/*
 * Click handler that passes the tapped view to MyBcMenuActivity.onTabClick through its dispatch
 * case labeled onClick.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener2 implements View.OnClickListener {

    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener2(MyBcMenuActivity activity) {
        this.activity = activity;
    }
    private Object dispatch(int id,Object... args) {
        // The case comes from id modulo a constant XORed with RandomSource2.nextInt(); remainders
        // with no label return null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xb08: /* onClick */ {
                android.view.View view = (android.view.View)args[0];
                activity.onTabClick(view);
            }
            break;
        }
        return null;
    }
    @Override
    public final void onClick(View view){
        dispatch(136771,view);
    }

    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
