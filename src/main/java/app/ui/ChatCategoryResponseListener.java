/*
 * Handles the response of a chat category request. It logs a built message, closes progress, and
 * reads the response as JSON; if the field named by a built key is non-empty, the categories
 * parsed by BCJsonParser are set on the activity, otherwise a dialog is shown whose click listener
 * is bound to this listener. Checked exceptions from JSON handling are rethrown unchecked through
 * sneakyThrow.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatCategoryActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;

import org.json.JSONObject;

public class ChatCategoryResponseListener implements RequestCompletionListener {
    public final BCChatCategoryActivity chatActivity;

    public ChatCategoryResponseListener(BCChatCategoryActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    public Object dispatch(int operation, Object... p) {
        Object result = null;

        // The catch lets JSONException and other checked exceptions leave dispatch, whose
        // signature declares none.
        try {
            switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865: {
                    Object response = p[0];

                    short key1 = (short) (RandomSource3.nextInt2() ^ 0xFFFFBB8E);
                    short key2 = (short) (RandomSource3.nextInt2() ^ 0xFFFFAC68);
                    int[] buffer1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int i1 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] table = ShortLookupTable.values;
                        buffer1[i1] = mapper.fromValue((table[i1 % table.length] ^ key1 + key1 + i1 * key2) + value);
                        i1++;
                    }
                    DebugLog.logDebug(new String(buffer1, 0, i1));
                    // Progress is closed before parsing, so it is gone even if the JSON step
                    // throws.
                    chatActivity.closeProgress();

                    //category 가져오기
                    JSONObject o = new JSONObject(response.toString());
                    short key3 = (short) (RandomSource2.nextInt() ^ 0x650F);
                    short key4 = (short) (RandomSource2.nextInt() ^ 0x6D2D);
                    int[] buffer2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int i2 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        buffer2[i2] = mapper.fromValue((i2 * key4 ^ key3) + mapper.toValue(codePoint));
                        i2++;
                    }
                    String resultCode = new String(buffer2, 0, i2);
                    // org.json getString throws JSONException for a missing key, so only a present
                    // but empty value reaches the dialog branch; a missing key is rethrown
                    // instead.
                    if (o.getString(resultCode) != null && !o.getString(resultCode).equals("")) {
                        BCJsonParser p2 = new BCJsonParser();
                        // The raw response text is parsed a second time, here into category
                        // results.
                        BCChatCategoryActivity.setCategories(chatActivity, p2.parsingChatCategory(response.toString()));
                    } else {

                        String cMsg = ArchiveChecker.decodeMessage("", (short) (SeededRandom.nextInt() ^ 0x56A));
                        // The listener is built with this instance, so the dialog's handling can
                        // reach back to this listener.
                        DialogFinishClickListener dialogFinishClickListener = new DialogFinishClickListener(this);
                        DialogHelper.showActivityDialog(chatActivity, cMsg, dialogFinishClickListener);
                    }

                    break;
                }

            }
        } catch (Throwable thrown) {
            // The throw keyword tells Java flow analysis the block ends here; sneakyThrow itself
            // always throws and never returns.
            throw sneakyThrow(thrown);
        }

        return result;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        dispatch(0x1DC49, response);
    }

    @Override
    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast to T is not checked at runtime, so the original throwable passes
        // through unchanged.
        throw (T) thrown;
    }

}
