/*
 * Click listener holding a BCMainWebViewActivity that passes the clicked view to its
 * onConnectClick through invoke. onClick sends a fixed selector; only a remainder of 2824 reaches
 * the activity, and any other remainder does nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

public final class WebViewClickListener4 implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                activity.onConnectClick((View)parameters[0]);
                return null;
            default:return null;
        }
    }

    public final BCMainWebViewActivity activity;

    public WebViewClickListener4(BCMainWebViewActivity activity) {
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
