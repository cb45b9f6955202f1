/*
 * Click listener holding a BCUseCardDetailActivity that passes the clicked view to its
 * onConnectClick through invoke. onClick sends a fixed selector; only a remainder of 2824 reaches
 * the activity, and any other remainder returns null with no effect.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public final class UseCardDetailClickListener8 implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                activity.onConnectClick((View)parameters[0]);
                return null;
            default:return null;
        }
    }

    public final BCUseCardDetailActivity activity;

    public UseCardDetailClickListener8(BCUseCardDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        invoke(355055,v);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
