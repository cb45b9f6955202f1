/*
 * Click listener holding a MyBcListActivity that passes the clicked view to its onMonthPrevClick
 * through invoke. onClick sends a fixed selector; only a remainder of 2824 reaches the activity,
 * and any other remainder does nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;

public final class MyBcListClickListener7 implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                activity.onMonthPrevClick((View)parameters[0]);
                return null;
            default:return null;
        }
    }

    public final MyBcListActivity activity;

    public MyBcListClickListener7(MyBcListActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        invoke(345133,v);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
