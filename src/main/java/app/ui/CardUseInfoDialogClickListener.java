/*
 * Click listener that closes the dialog held by an IxdeDorUseInfoActivity and then finishes that
 * activity. onClick sends a fixed selector to invoke, and only a remainder of 2824 acts.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardUseInfoDialogClickListener implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                // Dismisses before clearing the field and finishing; a null activity.dialog throws
                // NullPointerException here.
                activity.dialog.dismiss();
                activity.dialog=null;
                activity.finish();
                return null;
            default:return null;
        }
    }

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoDialogClickListener(IxdeDorUseInfoActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v){
        invoke(255835,v);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
