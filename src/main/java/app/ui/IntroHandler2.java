/*
 * Receives messages on a given Looper for the intro activity and passes the text of each what-0
 * message to BCIntroActivity.handleIntroMessage. handleMessage and invoke go through
 * dispatchMessage, which acts only on case 2; messages with any other what value are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public class IntroHandler2 extends Handler {
    public final BCIntroActivity activity;

    /**
     * Messages are handled on the looper's thread, so handleIntroMessage runs there rather than on
     * the thread that sent the message.
     */
    public IntroHandler2(BCIntroActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchMessage(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2: {
                Message message = (Message) args[0];
                if (message.what == 0) {
                    // A what-0 message must carry a non-null obj, since calling toString on null
                    // throws NullPointerException.
                    String text = message.obj.toString();
                    BCIntroActivity.handleIntroMessage(activity, text);
                }
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 79378 reaches case 2 only for a key that divides 79376 and whose magnitude exceeds 2.
        this.dispatchMessage(79378, msg);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchMessage(factoryConst, args);
    }
}
