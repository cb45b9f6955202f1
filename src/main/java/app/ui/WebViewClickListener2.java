/*
 * Click listener that forwards each click, through a keyed dispatch, to the secure web view
 * activity's onPanelClick handler together with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

public final class WebViewClickListener2 implements View.OnClickListener{

    public final BCMainWebViewSecureActivity activity;

    public WebViewClickListener2(BCMainWebViewSecureActivity webViewSecureActivity)
    {
        this.activity = webViewSecureActivity;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onPanelClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View v) {
        dispatch(280640, v);
    }

    /**
     * Public entry into the same dispatch. A key whose remainder matches no case does nothing and
     * returns null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
