/*
 * Drives the chat main screen: onCreate inflates the layout, attaches listener objects that
 * receive this activity to the two top buttons and the consult and my-chat rows, and then calls
 * loadData. Apart from onCreate and the static entry, every lifecycle hook, click handler and
 * helper holds no logic of its own and passes a fixed command number to dispatch, which reduces it
 * modulo a divisor derived from DispatchKey and switches on the remainder. The cases build JSON
 * request bodies and queue them through DataControlManager, open the history screen for a result,
 * or close the screen with a slide animation. Remainders that no case matches go to the base
 * class, and a static twin handles the one command that arrives with the activity passed as a
 * parameter.
 */
package com.ixdedor.bcsmartapp.activities.g.chatting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

import org.json.simple.JSONObject;

import app.ui.DispatchKey;
import app.ui.AppUtils;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.ChattingResultListener;
import app.ui.ChattingClickListener;
import app.ui.ChattingClickListener2;
import app.ui.ChattingClickListener3;
import app.ui.ChattingFailureListener;
import app.ui.ChattingFailureListener2;
import app.ui.ChattingResponseListener;
import app.ui.ChattingTopLeftListener;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.LaunchHook;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.ReflectionUtils;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.SessionState;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

/**
 * Screen whose behaviour lives in the command switch below; the only state it declares itself is
 * the bank result list.
 */
public class BCChattingMainActivity extends BCBaseActivity {
    /**
     * Public list of rBankResult entries, created empty so it starts non-null.
     */
    public ArrayList<rBankResult> bankResults = new ArrayList<>();

    /**
     * Click handler bound by name; it forwards the clicked view as params[0] so the matching case
     * can cast it back to View.
     */
    public void onButtonClicked(View view) {
        dispatch(406826, view);
    }

    /**
     * Packs the three arguments into params in the order requestCode, resultCode, intent; case 33
     * unboxes them by that same position, so the order must not change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        dispatch(337381, requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_chat_main);

        // Each listener is given this activity so it can call back into it; the lookups rely on
        // the layout set above, without which findViewById returns null and setOnClickListener
        // throws.
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new ChattingTopLeftListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new ChattingClickListener2(this));
        findViewById(R.id.CHATTING_RL_CONSULT).setOnClickListener(new ChattingClickListener3(this));
        findViewById(R.id.CHATTING_RL_MY).setOnClickListener(new ChattingClickListener(this));

        // Runs after the listeners are attached, so the first load starts with the screen already
        // wired.
        loadData();
    }

    /**
     * Private helpers like this one only forward a command number; the remainder left by the
     * modulo in dispatch decides what runs.
     */
    private void requestAuthId() {
        this.dispatch(297691);
    }

    /**
     * Private, so the only caller in this class is dispatchStatic, which reaches it through the
     * activity passed in params[0].
     */
    private void requestAuthId2() {
        this.dispatch(357222);
    }

    void onMyClicked() {
        this.dispatch(322487);
    }

    void loadData() {
        this.dispatch(257989);
    }

    public void loadTitle() {
        this.dispatch(411784);
    }

    /**
     * Overrides finish so closing also goes through dispatch; case 32 is the one that calls
     * super.finish and plays the slide-out animation.
     */
    @Override
    public void finish() {
        dispatch(119096);
    }

    void closeScreen() {
        dispatch(34745);
    }

    void exitChatting() {
        dispatch(148849);
    }

    /**
     * Carries the request body and an int type that is handed to the result listener; the two
     * builders below pass 0 and 1.
     */
    public void requestAsk(JSONObject object, int type) {
        dispatch(347290, object, type);
    }

    public void onHistoryClicked(View view) {
        dispatch(74442, view);
    }

    public void onMyChatClicked(View view) {
        dispatch(471321, view);
    }

    public void onExitClicked(View view) {
        dispatch(94284, view);
    }

    /**
     * Public entry that lets other classes run any command through the same switch and get its
     * return value.
     */
    public Object handleCommand(int cmd, Object... params) {
        return dispatch(cmd, params);
    }

    // Routes a command number to its handler; unmatched commands go to the base class.
    private Object dispatch(int cmd, Object... params) {
        // The divisor is the constant XORed with DispatchKey.value(), so which case a number
        // reaches depends on that value; a zero divisor throws ArithmeticException, and since
        // Java's % keeps the sign of cmd, a negative cmd gives a negative remainder that only the
        // default branch takes.
        int command = cmd % (0x5a775ccf ^ DispatchKey.value());
        switch (command) {
            case 17:
                loadTitle();
                // Casting to short keeps only the low 16 bits of the XOR, so only those bits of
                // the mask constant matter; the same cast is used for every key below.
                setTitle(AppUtils.decodeConcat("", (short) (SeededRandom.nextInt() ^ 0xffffdf2f)));
                break;
            case 18:
                finish();
                break;
            case 19:
                // Sets 1090 before finishing, the same code case 33 watches for, so a caller of
                // this class that receives it closes as well.
                setResult(1090);
                finish();
                break;
            case 20: {
                // params must hold the JSONObject and a boxed Integer in that order, as requestAsk
                // passes them; a missing or differently typed element throws here.
                JSONObject object = (JSONObject) params[0];
                int type = (Integer) params[1];
                // The progress indicator is shown before the request is queued so it is visible
                // while the call runs.
                showProgress(this);
                DataControlManager.getInstance()
                        .addSchedule(new DataControlHttpExecutor()
                        .requestAskJson(this, object, new ChattingResultListener(this, type), new ChattingFailureListener(this)));
                // Queuing comes first and the scheduled run starts after; reversing the two would
                // start the run before this request is in the schedule.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 21:
                showProgress(this);
                DataControlManager.getInstance()
                        .addSchedule(new DataControlHttpExecutor()
                        .requestAuthId(this, "", new ChattingResponseListener(this), new ChattingFailureListener2(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            case 22:
                requestAuthId();
                break;
            case 23: {
                Intent intent = new Intent(this, BCChatHistoryActivity.class);
                try {
                    // Any exception from LaunchHook.run is swallowed so the history screen still
                    // opens.
                    LaunchHook.run();
                } catch (Exception e) {}
                // Request code 1099 tags this launch; the result comes back through
                // onActivityResult into case 33.
                startActivityForResult(intent, 1099);
                // Set right after starting the activity so the transition applies to this launch.
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 24: {
                // Like cases 25 to 27, expects the clicked View in params[0]; a call with no
                // params throws ArrayIndexOutOfBoundsException before the helper runs.
                View view = (View) params[0];
                closeScreen();
                break;
            }
            case 25: {
                View view = (View) params[0];
                exitChatting();
                break;
            }
            case 26: {
                View view = (View) params[0];
                onMyClicked();
                break;
            }
            case 27: {
                View view = (View) params[0];
                openTransferHistory();
                break;
            }
            case 30: {
                // Each request key is decoded character by character.
                JSONObject object = new JSONObject();
                // Each decoder receives shorts made by XORing a source value with a constant and
                // keeping 16 bits.
                object.put(CryptoUtil.decodeShifted("", (short) (PcgRandom.nextInt() ^ 0x3e74),
                        (short) (PcgRandom.nextInt() ^ 0x5538)),
                        CryptoUtil3.decodeSwap("", (short) (BitStateHolder.nextState() ^ 0x544e),
                        (short) (BitStateHolder.nextState() ^ 0x7dc9)));
                short shift = (short) (SeedGenerator.getIntSeed() ^ 0x710);
                // The array is sized to the source string and each pass writes one slot, so length
                // never exceeds it and new String(codes, 0, length) takes exactly the written
                // codes.
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    // The transform is picked per character, so characters of different kinds in
                    // one string may be mapped by different transforms.
                    CharTransform transform = CharTransform.forChar(ch);
                    // toCode turns the character into a number, the shift plus the position is
                    // subtracted, and fromCode maps it back; with shift 5, code 100 at index 2
                    // becomes 100 - (5 + 2) = 93.
                    codes[length] = transform.fromCode(transform.toCode(ch) - (shift + length));
                    length++;
                }
                object.put(new String(codes, 0, length),
                        CryptoUtil.decodeOffset("", (short) (BitStateHolder.nextState() ^ 0x7046),
                        (short) (BitStateHolder.nextState() ^ 0x7204)));
                short shift2 = (short) (SeedGenerator.getIntSeed() ^ 0x411a);
                int[] codes2 = new int["".length()];
                StringCharIterator iterator2 = new StringCharIterator("");
                int length2 = 0;
                while (iterator2.hasNext()) {
                    int ch = iterator2.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Adds instead of subtracting: code + shift2 + index.
                    codes2[length2] = transform.fromCode(shift2 + length2 + transform.toCode(ch));
                    length2++;
                }
                String key2 = new String(codes2, 0, length2);
                short shift3 = (short) (BitStateHolder.nextState() ^ 0x25ca);
                int[] codes3 = new int["".length()];
                StringCharIterator iterator3 = new StringCharIterator("");
                int length3 = 0;
                while (iterator3.hasNext()) {
                    int ch = iterator3.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // The shift is counted twice: code + 2 * shift3 + index, all in int arithmetic
                    // before fromCode.
                    codes3[length3] = transform.fromCode(shift3 + shift3 + length3 + transform.toCode(ch));
                    length3++;
                }
                object.put(key2, new String(codes3, 0, length3));
                short shift4 = (short) (BitStateHolder.nextState() ^ 0xc20);
                int[] codes4 = new int["".length()];
                StringCharIterator iterator4 = new StringCharIterator("");
                int length4 = 0;
                while (iterator4.hasNext()) {
                    int ch = iterator4.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Three times the shift plus the index is added to each code.
                    codes4[length4] = transform.fromCode(shift4 + shift4 + shift4 + length4 + transform.toCode(ch));
                    length4++;
                }
                object.put(new String(codes4, 0, length4),
                        CipherUtil.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0x65e4),
                        (short) (SeedGenerator.getIntSeed() ^ 0x2da)));
                short shift5 = (short) (PcgRandom.nextInt() ^ 0x7fea);
                int[] codes5 = new int["".length()];
                StringCharIterator iterator5 = new StringCharIterator("");
                int length5 = 0;
                while (iterator5.hasNext()) {
                    int ch = iterator5.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    // Since + binds tighter than ^, the subtracted amount is table[i % len] XOR
                    // (shift5 + i), not (table XOR shift5) + i; the modulo cycles the table when
                    // the string is longer than it.
                    codes5[length5] = transform.fromCode(code - (table[length5 % table.length] ^ shift5 + length5));
                    length5++;
                }
                object.put(new String(codes5, 0, length5), "");
                object.put(ReflectHelper.resolveText("",
                        (short) (BitStateHolder.nextState() ^ 0x171), (short) (BitStateHolder.nextState() ^ 0x606b)), AppUtils.getCachedToken());
                short shift6 = (short) (LongSlotStore.cachedInt() ^ 0xffffa512);
                int[] codes6 = new int["".length()];
                StringCharIterator iterator6 = new StringCharIterator("");
                int length6 = 0;
                while (iterator6.hasNext()) {
                    int ch = iterator6.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Subtracts twice the shift plus the index.
                    codes6[length6] = transform.fromCode(transform.toCode(ch) - (shift6 + shift6 + length6));
                    length6++;
                }
                String key6 = new String(codes6, 0, length6);
                short shift7 = (short) (BitStateHolder.nextState() ^ 0x364b);
                short factor7 = (short) (BitStateHolder.nextState() ^ 0x2c7d);
                int[] codes7 = new int["".length()];
                StringCharIterator iterator7 = new StringCharIterator("");
                int length7 = 0;
                while (iterator7.hasNext()) {
                    int ch = iterator7.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    // Evaluates as table[i % len] XOR (i * factor7 + shift7): the multiply first,
                    // then the add, then the XOR.
                    codes7[length7] = transform.fromCode(code - (table[length7 % table.length] ^ length7 * factor7 + shift7));
                    length7++;
                }
                object.put(key6, new String(codes7, 0, length7));
                // Session token from the SessionState singleton, stored under the key built next.
                String sessionValue = SessionState.getInstance().getToken();
                short shift8 = (short) (RandomSource.nextInt() ^ 0x4f1b);
                int[] codes8 = new int["".length()];
                StringCharIterator iterator8 = new StringCharIterator("");
                int length8 = 0;
                while (iterator8.hasNext()) {
                    int ch = iterator8.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    // The parentheses finish the XOR of the table entry with (2 * shift8 + i)
                    // before the character code is added.
                    codes8[length8] = transform.fromCode((table[length8 % table.length] ^ shift8 + shift8 + length8) + code);
                    length8++;
                }
                object.put(new String(codes8, 0, length8), sessionValue);
                object.put(ReflectionUtils.resolveText("", (short) (RandomSource2.nextInt() ^ 0xfffffc12),
                        (short) (RandomSource2.nextInt() ^ 0xffffeb4b)), Build.MODEL);
                object.put(ReflectionUtils.resolveKey("", (short) (RandomSource.nextInt() ^ 0x357c)), "");
                short shift9 = (short) (RandomSource.nextInt() ^ 0x53a2);
                int[] codes9 = new int["".length()];
                StringCharIterator iterator9 = new StringCharIterator("");
                int length9 = 0;
                while (iterator9.hasNext()) {
                    int ch = iterator9.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // The shift is XORed with the index and the result added to the code; for
                    // shift 6 and index 3 that adds 6 ^ 3 = 5.
                    codes9[length9] = transform.fromCode((shift9 ^ length9) + transform.toCode(ch));
                    length9++;
                }
                object.put(new String(codes9, 0, length9), "");
                object.put(AppUtils.decodeText("", (short) (SeededRandom.nextInt() ^ 0xffffd648)), "");
                short shift10 = (short) (LongSlotStore.cachedInt() ^ 0xffffdb02);
                short offset10 = (short) (LongSlotStore.cachedInt() ^ 0xffff9554);
                int[] codes10 = new int["".length()];
                StringCharIterator iterator10 = new StringCharIterator("");
                int length10 = 0;
                while (iterator10.hasNext()) {
                    int ch = iterator10.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Adds shift10 plus the index and takes offset10 away; for shift 4, offset 1
                    // and index 2 the code grows by 5.
                    codes10[length10] = transform.fromCode(shift10 + length10 + transform.toCode(ch) - offset10);
                    length10++;
                }
                object.put(new String(codes10, 0, length10),
                        CryptoUtil.decodeShifted("", (short) (RandomSource.nextInt() ^ 0x7c64),
                        (short) (RandomSource.nextInt() ^ 0x36c2)));
                short shift11 = (short) (LongSlotStore.cachedInt() ^ 0xffffd702);
                short factor11 = (short) (LongSlotStore.cachedInt() ^ 0xffffb14c);
                int[] codes11 = new int["".length()];
                StringCharIterator iterator11 = new StringCharIterator("");
                int length11 = 0;
                while (iterator11.hasNext()) {
                    int ch = iterator11.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // The multiply binds first, so index times factor11 is XORed with shift11
                    // before the add.
                    codes11[length11] = transform.fromCode((length11 * factor11 ^ shift11) + transform.toCode(ch));
                    length11++;
                }
                object.put(new String(codes11, 0, length11),
                        CipherUtil.decodeSingle("", (short) (RandomSource3.nextInt() ^ 0xffffd308)));
                // Sent with type 0, which reaches ChattingResultListener so the reply can be told
                // apart from the type 1 request.
                requestAsk(object, 0);
                break;
            }
            case 31: {
                // Builds a shorter request body with the same per-character key building and sends
                // it with type 1.
                JSONObject object = new JSONObject();
                short shift = (short) (RandomSource2.nextInt() ^ 0xffffdb6a);
                short offset = (short) (RandomSource2.nextInt() ^ 0xfffff380);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Subtracts shift plus index and then the offset; for shift 3, offset 2 and
                    // index 1 the code drops by 6.
                    codes[length] = transform.fromCode(transform.toCode(ch) - (shift + length) - offset);
                    length++;
                }
                String key = new String(codes, 0, length);
                short shift2 = (short) (LongSlotStore.cachedInt() ^ 0xffffb267);
                int[] codes2 = new int["".length()];
                StringCharIterator iterator2 = new StringCharIterator("");
                int length2 = 0;
                while (iterator2.hasNext()) {
                    int ch = iterator2.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    codes2[length2] = transform.fromCode(shift2 + length2 + transform.toCode(ch));
                    length2++;
                }
                object.put(key, new String(codes2, 0, length2));
                object.put(CryptoUtil3.decodeSingle("", (short) (SeededRandom.nextInt() ^ 0xffffddd3)),
                        ReflectionUtil.resolveValue("", (short) (RandomSource2.nextInt() ^ 0xffffd1b9)));
                object.put(CipherUtil.decodePair("", (short) (BitStateHolder.nextState() ^ 0x7e9b),
                        (short) (BitStateHolder.nextState() ^ 0x2c3c)), AppUtils.getLastValue());
                short shift3 = (short) (PcgRandom.nextInt() ^ 0x6f7a);
                int[] codes3 = new int["".length()];
                StringCharIterator iterator3 = new StringCharIterator("");
                int length3 = 0;
                while (iterator3.hasNext()) {
                    int ch = iterator3.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    codes3[length3] = transform.fromCode(code - (table[length3 % table.length] ^ shift3 + length3));
                    length3++;
                }
                String key3 = new String(codes3, 0, length3);
                short shift4 = (short) (SeededRandom.nextInt() ^ 0xffff9b79);
                short offset4 = (short) (SeededRandom.nextInt() ^ 0xffffd951);
                int[] codes4 = new int["".length()];
                StringCharIterator iterator4 = new StringCharIterator("");
                int length4 = 0;
                while (iterator4.hasNext()) {
                    int ch = iterator4.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Unlike the first loop of this case, the offset is added back after
                    // subtracting shift4 plus the index.
                    codes4[length4] = transform.fromCode(transform.toCode(ch) - (shift4 + length4) + offset4);
                    length4++;
                }
                object.put(key3, new String(codes4, 0, length4));
                requestAsk(object, 1);
                break;
            }
            case 32:
                // Calls Activity's finish through super, bypassing the overridden finish that
                // routes back into dispatch; the exit animation follows so it applies to this
                // close.
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            case 33: {
                // Unboxes params in the order onActivityResult packed them, and the base handler
                // runs before the check below.
                int requestCode = (Integer) params[0];
                int resultCode = (Integer) params[1];
                super.onActivityResult(requestCode, resultCode, (Intent) params[2]);
                // A child that finished with 1090 closes this screen too.
                if (resultCode == 1090) {
                    finish();
                }
                break;
            }
            default:
                // Passes the reduced command, not the raw cmd, so the base class switches on the
                // same remainder.
                return super.dispatchUiCall(command, params);
        }
        // Every case handled in this switch returns null.
        return null;
    }

    /**
     * Static counterpart that expects the activity as params[0]; it uses the same divisor, and
     * every remainder other than 29 just returns null.
     */
    public static Object dispatchStatic(int cmd, Object... params) {
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 29:
                ((BCChattingMainActivity) params[0]).requestAuthId2();
                return null;
            default:
                return null;
        }
    }

    /**
     * Forwards a command number to dispatch like the other helpers.
     */
    void openTransferHistory() {
        dispatch(14906);
    }

    /**
     * Static entry that hands the activity to dispatchStatic as params[0].
     */
    public static void loadBankResultsFor(BCChattingMainActivity activity) {
        dispatchStatic(114132, activity);
    }
}
