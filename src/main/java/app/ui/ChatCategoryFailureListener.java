/*
 * Handles a failed request on the chat-category screen. onDataControlFailed forwards its result
 * and error, with a fixed opcode, to dispatch. dispatch reduces the opcode modulo a mask from
 * RandomSource2.nextInt(). Case 2866 builds a log line one character at a time, logs it, and
 * closes the activity's progress indicator without showing any message. Other remainders return
 * null with no effect.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatCategoryActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ChatCategoryFailureListener implements RequestFailureListener{
    /**
     * Activity whose progress indicator is closed on failure.
     */
    public final BCChatCategoryActivity activity;
    public ChatCategoryFailureListener(BCChatCategoryActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                short key = (short) (RandomSource3.nextInt2() ^ 0xfffff99e);
                short step = (short) (RandomSource3.nextInt2() ^ 0xfffff16a);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = ShortLookupTable.values;
                    // Precedence makes this table[i % length] ^ (key + key + i * step). For
                    // example, with key 2, step 3 and i 2, the table entry is XORed with 10 before
                    // the codec value is added.
                    chars[length] = codec.fromValue((table[length % table.length] ^ key + key + length * step) + value);
                    length++;
                }
                DebugLog.logMessage(new String(chars, 0, length));
                activity.closeProgress();
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public void onDataControlFailed(Object result, Object error) {
        dispatch(335253, result, error);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
