/*
 * Completes a network request for a BCBaseActivity. When the request finishes, the result goes
 * through one opcode-switched handler, which writes a decoded log line, shows the result in the
 * activity and then closes its progress indicator. onDataControlCompleted and invoke both go into
 * handle, so the typed callback and generic opcode calls share the same case logic.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class ActivityCompletionListener implements RequestCompletionListener {
    public final BCBaseActivity activity;

    public ActivityCompletionListener(BCBaseActivity bcBaseActivity) {
        this.activity = bcBaseActivity;
    }

    private Object handle(int opcode, Object... args) {
        // The opcode is reduced modulo a divisor built from a constant and DispatchKey.value(), so
        // the remainder decides the case, not the raw number. Any other remainder does nothing and
        // returns null.
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2865: {
                Object obj = args[0];
                short key = (short) (KeySeed.nextInt() ^ 0xffffb811);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                // decodes the message character by character
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short[] keys = DecodeTable.KEYS;
                    codePoints[index] = mapper.fromValue((keys[index % keys.length] ^ key + key + index) + value);
                    index++;
                }
                DebugLog.log(new String(codePoints, 0, index));
                // The result is shown before the progress indicator is closed, so closeProgress
                // runs only if showInActivity returns without throwing.
                AppUtils.showInActivity(this.activity, obj);
                this.activity.closeProgress();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        handle(37592, result);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return handle(opcode, args);
    }
}
