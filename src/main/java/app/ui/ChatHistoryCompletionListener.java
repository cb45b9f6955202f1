/*
 * Handles a completed chat-history request for the activity. onDataControlCompleted passes a fixed
 * id to dispatchComplete, which acts only when the id modulo a DispatchKey-derived divisor is
 * 2865. It logs a decoded message, closes the progress indicator, parses the response as JSON and
 * reads one field whose key is decoded at run time. An empty field shows a dialog wired to
 * DialogFinishListener3. Otherwise mode decides whether to show the parsed histories or only reset
 * the layout.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatHistoryActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;

import org.json.JSONObject;

public class ChatHistoryCompletionListener implements RequestCompletionListener {
    public final BCChatHistoryActivity activity;
    public final int mode;

    public ChatHistoryCompletionListener(BCChatHistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        dispatchComplete(479121, result);
    }

    private Object dispatchComplete(int method, Object... args) {
        // Every Throwable, checked ones included, is caught and rethrown unchanged, so a JSON
        // error reaches the caller of onDataControlCompleted.
        try {
            switch (method % (0x5a775ccf ^ DispatchKey.value())) {
                case 2865: {
                    Object result = args[0];
                    // decode the obfuscated log message
                    short logKey = (short) (PrefixKey.value() ^ 0x137b);
                    // Each source character yields at most one output code, so the array cannot
                    // overflow; logCount marks how much of it is filled.
                    int[] logCodes = new int["".length()];
                    CodePointIterator logPoints = new CodePointIterator("");
                    int logCount = 0;
                    while (logPoints.hasNext()) {
                        int codePoint = logPoints.nextCodePoint();
                        CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                        int decoded = mapper.decode(codePoint);
                        short[] keys = ShortKeyTable.keys;
                        // Because + binds tighter than ^, the shift is keys[i] ^ (logKey + i). For
                        // example, table entry 3, key 5 and position 2 give 3 ^ 7 = 4, not (3 ^ 5)
                        // + 2 = 8.
                        logCodes[logCount] = mapper.encode(decoded - (keys[logCount % keys.length] ^ logKey + logCount));
                        logCount++;
                    }
                    DebugLog.logMessage(new String(logCodes, 0, logCount));
                    // The progress indicator is closed before parsing, so it goes away even if the
                    // JSON calls below throw.
                    activity.closeProgress();
                    String jsonString = result.toString();
                    JSONObject jsonObj = new JSONObject(jsonString);
                    String key = ReflectHelper.decodeRange("", (short) (RandomSource3.nextInt2() ^ 0xffff957a),
                            (short) (RandomSource3.nextInt2() ^ 0xffffb5ac));
                    // org.json getString throws JSONException when the key is absent, so a
                    // response without this field ends in the catch block.
                    String value = jsonObj.getString(key);
                    if (value == null || value.equals("")) {
                        // The listener is given this object, so the dialog's callback can reach
                        // the activity and mode through it.
                        DialogFinishListener3 listener = new DialogFinishListener3(this);
                        // decode the obfuscated dialog message
                        short messageKey = (short) (DispatchKey.value() ^ 0x6bfa);
                        int[] messageCodes = new int["".length()];
                        CodePointIterator messagePoints = new CodePointIterator("");
                        int messageCount = 0;
                        while (messagePoints.hasNext()) {
                            int codePoint = messagePoints.nextCodePoint();
                            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                            // Unlike the log loop, no table is used here; the shift is twice the
                            // key plus the position.
                            messageCodes[messageCount] = mapper.encode(mapper.decode(codePoint) - (messageKey + messageKey + messageCount));
                            messageCount++;
                        }
                        DialogHelper.showDialog(activity, new String(messageCodes, 0, messageCount), listener);
                    } else {
                        // Mode 0 parses the raw response as a chat history list and shows it; any
                        // other mode only rebuilds the activity's layout.
                        if (mode == 0) {
                            BCJsonParser parser = new BCJsonParser();
                            BCChatHistoryActivity.showHistories(activity, parser.parsingChatHistory(result.toString()));
                        } else {
                            BCChatHistoryActivity.initLayoutOf(activity);
                        }
                    }
                    return null;
                }
                default: return null;
            }
        } catch (Throwable thrown) {
            // The throw keyword satisfies the compiler; sneakyThrow itself throws before
            // returning.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return dispatchComplete(method, args);
    }

    /**
     * The cast to T is erased at run time, so the original exception is thrown without being
     * wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
