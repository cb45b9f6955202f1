/*
 * Click listener holding a BCCertModifyActivity that passes the clicked view to its
 * onKeypadClicked through invoke. onClick sends a fixed selector; only a remainder of 2824 reaches
 * the activity, and any other remainder does nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public final class CertModifyClickListener3 implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                activity.onKeypadClicked((View)parameters[0]);
                return null;
            default:return null;
        }
    }

    public final BCCertModifyActivity activity;

    public CertModifyClickListener3(BCCertModifyActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        invoke(454275,v);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
