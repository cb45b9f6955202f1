/*
 * Click handler whose dispatch case labeled onClick sets result code 1090 on
 * BCMainCardLimitActivity and finishes it. Which view was clicked makes no difference.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

public class CardLimitClickListener4 implements View.OnClickListener {
    public final BCMainCardLimitActivity activity;

    public CardLimitClickListener4(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }
    private Object dispatch(int id,Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xb08: /* onClick */ {
                android.view.View view = (android.view.View)args[0];
                    // setResult must come before finish so the code reaches the activity that
                    // started this one for a result.
                    activity.setResult(1090);
                    activity.finish();
            }
            break;
        }
        return null;
    }
    @Override
    public void onClick(View v){
        dispatch(399704,v);
    }

    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
