/*
 * A Handler bound to the Looper it is given. Every message goes through dispatch, whose one case
 * slides out the footer reached through the TimerCancelTask's owner. The message contents are
 * never read.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.activities.a.main.CloseWarningFooter;

public class CloseWarningHandler extends Handler{
    public final TimerCancelTask footer;

    public CloseWarningHandler(TimerCancelTask timerCancelTask, Looper looper){
        super(looper);
        this.footer = timerCancelTask;
    }

    @Override
    public void handleMessage(Message message){
        dispatch(451453, message);
    }

    private Object dispatch(int opcode, Object... args){
        switch (opcode % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2:
                // Follows footer.owner.footer, so both links must be set before a message arrives.
                CloseWarningFooter.accessSlideOut(this.footer.owner.footer);
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int opcode, Object... args){
        return dispatch(opcode, args);
    }
}
