/*
 * Drives the login screen's timed work on the given Looper: message 20001 logs a built string and
 * polls for banners every 300 ms, 20000 resets the activity's state, 20002 refreshes tabs and
 * re-posts itself every 3400 ms, and 20003 restarts that cycle. All of it runs inside dispatch's
 * case 2, chosen by the opcode's remainder by a RandomSource2-derived divisor; progress is kept on
 * the activity's loadCount and bannerStarted fields.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;

public class LoginHandler
        extends Handler {

    public final BCLoginAcitivty activity;

    public LoginHandler(BCLoginAcitivty activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2:{
                Message message = (Message) args[0];
                super.handleMessage(message);
                switch (message.what) {

                    case 20001: {
                        String decrypted;
                        {
                            // Per-character key: the position is added to keyx and subtracted from
                            // each character's offset before mapping back, so position 2 subtracts
                            // keyx + 2.
                            short keyx = (short) (PcgRandom.nextInt() ^ 0xffffb8a2);
                            int[] codes = new int["".length()];
                            StringCharIterator cit = new StringCharIterator("");
                            int i = 0;
                            while (cit.hasNext()) {
                                int char1 = cit.nextChar();
                                CharTransform charTransform = CharTransform.of(char1);
                                codes[i] = charTransform.toChar(charTransform.offsetOf(char1) - (keyx + i));
                                i++;
                            }
                            decrypted = new String(codes, 0, i);
                        }
                        DebugLog.logMessage(decrypted);

                        // retry up to 20 times until banners are loaded
                        if (BCLoginAcitivty.banners.size() == 0) {
                            // After 20 empty polls spaced 300 ms apart, about six seconds, polling
                            // stops and 20000 is never sent.
                            if (activity.loadCount < 20) {
                                BCLoginAcitivty.getHandler(activity).sendEmptyMessageDelayed(20001, 300L);
                                activity.loadCount++;
                            }
                        } else {
                            BCLoginAcitivty.getHandler(activity).sendEmptyMessage(20000);
                        }
                        break;
                    }
                    case 20000:
                        BCLoginAcitivty.resetStateFor(activity);
                        break;

                    case 20002: {
                        BCLoginAcitivty.refreshTabsFor(activity);
                        // Re-posting from its own handling keeps refreshes running every 3400 ms
                        // until pending 20002 messages are removed.
                        BCLoginAcitivty.getHandler(activity).sendEmptyMessageDelayed(20002, 3400L);
                        break;
                    }
                    case 20003:
                        // When bannerStarted is false, pending refreshes are dropped and one is
                        // scheduled a full 3400 ms out; when true, the timer is left running and
                        // the flag is only cleared.
                        if (!activity.bannerStarted) {
                            BCLoginAcitivty.getHandler(activity).removeMessages(20002);
                            BCLoginAcitivty.getHandler(activity).sendEmptyMessageDelayed(20002, 3400L);
                        }
                        activity.bannerStarted = false;
                        break;
                    default:
                        break;
                }
                return null;
            }
            default:
                return null;
        }
    }


    @Override
    public void handleMessage(Message message) {
        dispatch(466336, message);
    }


    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
