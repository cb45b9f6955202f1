/*
 * A click listener that passes the clicked view through dispatch to the held
 * BCUseCardDetailActivity's onDetailClick. Only a remainder of 2824 reaches that call; any other
 * remainder ignores the click.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public final class UseCardDetailClickListener7 implements View.OnClickListener{
    public final BCUseCardDetailActivity activity;

    public UseCardDetailClickListener7(BCUseCardDetailActivity bCUseCardDetailActivity){
        this.activity = bCUseCardDetailActivity;
    }

    private Object dispatch(int code, Object... args){
        switch (code % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2824:
                // args[0] is the view that onClick received.
                this.activity.onDetailClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view){
        dispatch(374899, view);
    }

    public Object invoke(int code, Object... args){
        return dispatch(code, args);
    }
}
