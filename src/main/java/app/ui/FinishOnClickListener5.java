/*
 * A click listener holding a BCCertListActivity. A click goes through dispatch, whose single case
 * finishes that activity and so closes the screen; the clicked view is not read.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;

public class FinishOnClickListener5 implements View.OnClickListener{
    public final BCCertListActivity activity;

    public FinishOnClickListener5(BCCertListActivity bCCertListActivity){
        this.activity = bCCertListActivity;
    }

    private Object dispatch(int opcode, Object... args){
        switch (opcode % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2824:
                // Any remainder other than 2824 leaves the activity open.
                this.activity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view){
        dispatch(369938, view);
    }

    public Object invoke(int opcode, Object... args){
        return dispatch(opcode, args);
    }
}
