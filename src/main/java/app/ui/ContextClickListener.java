/*
 * Handles a click on one chat history row by showing a delete confirmation dialog. The adapter
 * supplies the context, and a ChatHistoryDeleteListener wraps this listener so the confirmation
 * can reach the adapter and row position. The dialog message is built at run time from encoded
 * code points.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public class ContextClickListener implements View.OnClickListener {

    public final ChatHistoryAdapter adapter;
    /**
     * The position is fixed when the listener is created, so rebinding a row needs a new listener
     * to keep it current.
     */
    public final int position;

    public ContextClickListener(ChatHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private Object dispatch(int cmd, Object... args) {
        // Only the one remainder shows the dialog; any other command returns null.
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                Context context = adapter.context;
                // The delete listener receives this instance, giving it access to the adapter and
                // position fields when the user confirms.
                ChatHistoryDeleteListener chatDeleteListener = new ChatHistoryDeleteListener(this);
                // Seed and shift both come from CipherSeed.seed() XORed with different constants.
                short seed = (short) (CipherSeed.seed() ^ 0xffff854b);
                short shift = (short) (CipherSeed.seed() ^ 0xffff8fa2);
                // builds the string from its encoded code points
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each value is lowered by seed plus its index, then by shift. For example,
                    // the character at index 3 loses seed + 3 + shift.
                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - shift);
                    count++;
                }
                DialogHelper.showDialog(context, new String(codes, 0, count), chatDeleteListener);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        dispatch(379860, v);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
