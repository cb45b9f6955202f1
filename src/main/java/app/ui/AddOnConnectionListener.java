/*
 * Receives the two DroidX add-on callbacks and sends both, along with the public invoke entry,
 * into one keyed dispatch method. For a connection-check result, it compares the result against a
 * prefix built at run time. If the prefix does not match and the application flag read through
 * access$000 is set, it removes the runnable pending on the application's handler, marks
 * ServiceChecker as running and starts the alert activity in a new task. If the prefix matches, it
 * re-posts that runnable. The init-complete callback stores its code in the application through
 * access$102.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.ixdedor.bcsmartapp.arxan.ArxanAlertDialog;
import com.ixdedor.bcsmartapp.common.BCApplication;

import net.melvivio.droidx3.addon.DroidXAddOnListener;

public class AddOnConnectionListener implements DroidXAddOnListener {
    /**
     * Application whose flag, handler, runnable and stored code the dispatch cases reach through
     * the access$ accessors.
     */
    public final BCApplication application;

    public AddOnConnectionListener(BCApplication application) {
        this.application = application;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 2812:
                {
                    String result = (String) args[0];
                    // Key for the expected prefix: each code point of the literal is lowered by s1
                    // XOR its index before it is turned back into a character.
                    short s1 = (short) (ShiftKey.value() ^ 0xffff8993);
                    int[] codes = new int["\n".length()];
                    CodePointReader reader = new CodePointReader("\n");
                    int n = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[n] = codec.fromCode(codec.toCode(c) - (s1 ^ n));
                        n++;
                    }
                    if (!result.startsWith(new String(codes, 0, n))) {
                        // A mismatch leads to the alert only when this flag is set. With the flag
                        // clear, a mismatch does nothing, and the break skips the re-post as well.
                        if (BCApplication.access$000(application)) {
                            // Removing the pending runnable first keeps it from running again
                            // while the alert is up.
                            BCApplication.access$400(application).removeCallbacks(BCApplication.access$300(application));
                            ServiceChecker.serviceRunning = true;
                            Intent intent = new Intent(BCApplication.instance(), ArxanAlertDialog.class);
                            short s2 = (short) (ShiftKey.value() ^ 0xffff8c54);
                            short s3 = (short) (ShiftKey.value() ^ 0xffffd651);
                            int[] keyCodes = new int["".length()];
                            CodePointReader keyReader = new CodePointReader("");
                            int m = 0;
                            while (keyReader.hasNext()) {
                                int c = keyReader.next();
                                CharCodec codec = CharCodec.forChar(c);
                                keyCodes[m] = codec.fromCode(s2 + m + codec.toCode(c) - s3);
                                m++;
                            }
                            intent.putExtra(new String(keyCodes, 0, m), true);
                            // The application context is not an Activity, so NEW_TASK is needed
                            // for startActivity to work from it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra(ServiceChecker.EXTRA_CODE, ServiceChecker.pushServiceName);

                            Context context = BCApplication.instance().getApplicationContext();
                            // A failure while pausing the control thread is ignored, so the alert
                            // activity is still started.
                            try {
                                ControlThread.pause();
                            } catch (Exception e) {
                            }
                            context.startActivity(intent);
                        }
                        break;
                    }
                    // A matching prefix re-posts the same runnable with a 10000 ms delay, so it
                    // runs again ten seconds later.
                    BCApplication.access$400(application).postDelayed(BCApplication.access$300(application), 10000L);
                    break;
                }
            case 2830:
                {
                    int code = (Integer) args[0];
                    BCApplication.access$102(application, code);
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onCheckedConnection(String result) {
        dispatch(106993, result);
    }

    @Override
    public void onCompleteInit(int code) {
        dispatch(300490, code);
    }

    /**
     * Forwards any key and arguments to dispatch. A key whose remainder matches no case returns
     * null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
