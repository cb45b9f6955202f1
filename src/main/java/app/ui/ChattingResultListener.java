/*
 * Handles the server reply to a request made from BCChattingMainActivity. onDataControlCompleted
 * passes the response to invoke, whose handler closes the progress indicator, checks the reply
 * with AppUtils.isValidResult and parses it as JSON. JSON keys and the expected value are rebuilt
 * character by character from seed values before use. Depending on the mode fixed at construction
 * and on the content of the checked field, the handler saves a value, shows a message, opens
 * BCChatCategoryActivity with the activity's bank results, or shows a dialog whose listener wraps
 * this object.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatCategoryActivity;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChattingResultListener implements RequestCompletionListener {
    /**
     * Activity whose progress indicator, bankResults list and transitions the handler uses.
     */
    public final BCChattingMainActivity chattingActivity;
    /**
     * Zero means a second field's value is saved; any other value means the checked field is
     * compared and either a message is shown or the category screen is opened.
     */
    public final int mode;

    public ChattingResultListener(BCChattingMainActivity activity, int mode) {
        this.chattingActivity = activity;
        this.mode = mode;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // The response is the only argument, and the fixed code goes through the same modulus as
        // every other call, so the case reached depends on BiomeDecoratorGroup.nextInt().
        invoke(255876, response);
    }

    // Runs the handler selected by the call code.
    public Object invoke(int code, Object... args) {
        try {
            // The divisor is computed at run time, so each caller's fixed code is reduced here and
            // the remainder picks the handler; a remainder without a case returns null.
            switch (code % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
                case 2865: {
                    Object response = args[0];
                    // The indicator is closed before validation, so it disappears whether or not
                    // the reply is accepted.
                    this.chattingActivity.closeProgress();

                    // A reply that fails this check skips every step below and ends at return
                    // null.
                    if (AppUtils.isValidResult(this.chattingActivity, response)) {
                        JSONObject json = new JSONObject(response.toString());
                        // decode the key of the checked field
                        short seed = (short) (KeySeed.value() ^ 0x4d7);
                        int[] codes = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Each output character is the input code plus twice the seed plus its
                            // index, mapped back through the same codec, so equal input characters
                            // at different positions give different outputs.
                            codes[length] = codec.charFor(seed + seed + length + codec.codeOf(ch));
                            length++;
                        }
                        String key = new String(codes, 0, length);
                        // An empty value leads to the dialog branch below; getString throws
                        // JSONException when the key is absent, and that exception reaches the
                        // catch at the end.
                        if (json.getString(key) != null && !json.getString(key).equals("")) {
                            // In mode 0 the saved value comes from a different field, whose key is
                            // produced by StringCipher.decode.
                            if (this.mode == 0) {
                                String value = json.getString(StringCipher.decode("",
                                        (short) (KeySeed.value() ^ 0x6662)));
                                AppUtils.saveString(value);
                            } else {
                                String result = json.getString(key);
                                // Both seeds are added, together with the index, to each character
                                // code of the expected value.
                                short low = (short) (MaskSeed.value() ^ 0xfffff5b8);
                                short high = (short) (MaskSeed.value() ^ 0xffffd587);
                                int[] expected = new int["".length()];
                                CharIterator expectedIterator = new CharIterator("");
                                int expectedLength = 0;
                                while (expectedIterator.hasNext()) {
                                    int ch = expectedIterator.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    expected[expectedLength] = codec.charFor(low + expectedLength + codec.codeOf(ch) + high);
                                    expectedLength++;
                                }
                                // A match shows a message read from another JSON field; any other
                                // value opens the category screen.
                                if (result.equals(new String(expected, 0, expectedLength))) {
                                    DialogHelper.showActivityMessage(this.chattingActivity,
                                            json.getString(TextDecoder.decode("",
                                                    (short) (OffsetSeed.value() ^ 0xffffd449))));
                                } else {
                                    FragmentActivity activity = this.chattingActivity;
                                    Intent intent = new Intent(this.chattingActivity, BCChatCategoryActivity.class);
                                    // The activity's current bankResults list travels to the
                                    // category screen as an intent extra.
                                    ArrayList<rBankResult> list = this.chattingActivity.bankResults;
                                    short first = (short) (ShiftSeed.value() ^ 0x1f4d);
                                    short second = (short) (ShiftSeed.value() ^ 0x3832);
                                    int[] extraCodes = new int["".length()];
                                    CharIterator extraIterator = new CharIterator("");
                                    int extraLength = 0;
                                    while (extraIterator.hasNext()) {
                                        int ch = extraIterator.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // Unlike the loops above, this one subtracts the first
                                        // seed and the index from each code and then adds the
                                        // second seed.
                                        extraCodes[extraLength] = codec.charFor(codec.codeOf(ch) - (first + extraLength) + second);
                                        extraLength++;
                                    }
                                    Intent categoryIntent = intent.putExtra(new String(extraCodes, 0, extraLength), list);
                                    try {
                                        // Any exception from LaunchGuard.check is discarded, so
                                        // the launch below runs whatever its outcome.
                                        LaunchGuard.check();
                                    } catch (Exception e) {
                                    }
                                    // Request code 1099 identifies this launch when its result
                                    // returns to the chatting activity.
                                    activity.startActivityForResult(categoryIntent, 1099);
                                    // Called right after the start so the given enter and exit
                                    // animations apply to this transition.
                                    this.chattingActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                                }
                            }
                        } else {
                            // Reached when the checked field is empty; the dialog's listener wraps
                            // this object and through it the chatting activity.
                            BCChattingMainActivity activity = this.chattingActivity;
                            FinishOnClickListener listener = new FinishOnClickListener(this);
                            DialogHelper.showDialog(activity,
                                    MessageDecoder.decode("", (short) (BiomeDecoratorGroup.nextInt() ^ 0x2c26)), listener);
                        }
                    }
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow unchanged, so callers such as
            // onDataControlCompleted see the original exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        // Lets other code run a handler by code directly, without going through
        // onDataControlCompleted.
        return this.invoke(code, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // treats the call as ending the block.
        throw (T) thrown;
    }
}
