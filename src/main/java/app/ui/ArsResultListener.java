/*
 * InitResultListener that forwards the integer error code from onResult to
 * BCShowArsActivity.onErrorReceived. It goes through a switch-based dispatch method keyed by an
 * int id.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

import kr.co.sellefen.wiseportalweb.InitResultListener;

public final class ArsResultListener implements InitResultListener {
    public final BCShowArsActivity activity;

    public ArsResultListener(BCShowArsActivity activity) {
        this.activity = activity;
    }
    private Object dispatch(int id,Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xc2c: /* onResult */ {
                // The code arrives boxed in the varargs array and is unboxed by the cast.
                int errorCode = (int)args[0];
                activity.onErrorReceived(errorCode);
            }
            break;
        }
        return null;
    }
    @Override
    public final void onResult(int errorCode){
        dispatch(132102,errorCode);
    }

    /**
     * Lets other code call dispatch directly; it returns null in every case shown.
     */
    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
