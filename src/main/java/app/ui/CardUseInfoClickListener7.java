/*
 * Click listener holding an IxdeDorUseInfoActivity that passes the clicked view to the activity's
 * onRightClick through invoke. onClick sends a fixed selector; only a remainder of 2824 reaches
 * the activity, and any other remainder returns null with no effect.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public final class CardUseInfoClickListener7 implements View.OnClickListener {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 2824:
                activity.onRightClick((View)parameters[0]);
                return null;
            default:return null;
        }
    }

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoClickListener7(IxdeDorUseInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        invoke(414587,v);
    }

    /**
     * Lets other code run invoke with any selector and arguments.
     */
    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
