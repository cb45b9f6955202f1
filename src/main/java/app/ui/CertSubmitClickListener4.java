/*
 * Click listener holding a BCCertSubmitActivity that passes the clicked view to its onSubmitClick
 * through invoke. onClick sends a fixed selector; only a remainder of 2824 reaches the activity,
 * and any other remainder does nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public final class CertSubmitClickListener4 implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                activity.onSubmitClick((View)parameters[0]);
                return null;
            default:return null;
        }
    }

    public final BCCertSubmitActivity activity;

    public CertSubmitClickListener4(BCCertSubmitActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        invoke(493963,v);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
