/*
 * Holds per-session account and card values in one shared instance and routes most accessors
 * through two mode-keyed dispatchers. dispatchAction serves instance fields. dispatchStatic serves
 * shared flags, the lazily created instance, a parsed deadline and an activity launch. Each
 * wrapper passes a fixed number, and the branch that runs is the remainder of that number against
 * a divisor recomputed from RandomSource2.nextInt() on each call. A remainder that matches no case
 * yields null. Several texts, including the constants, are rebuilt at run time from per-character
 * arithmetic.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MyBcVo;
import com.ixdedor.bcsmartapp.network.json.result.MyBcResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SessionState {
    public static final boolean SECURE_MODE = true;
    public static final boolean CHECK_ENABLED = true;
    /**
     * Created by the dispatchStatic branch that finds it null; later passes through that branch
     * return the same object.
     */
    public static SessionState instance;
    /**
     * Written by the dispatchStatic branch that takes a Boolean argument and read back by another
     * branch.
     */
    public static boolean ready;
    public static final int PORT_NUMBER = 24700;
    public static ContentValues cookies;
    public static final int MAX_LIMIT = 80;
    /**
     * Only read, by one dispatchStatic branch; nothing in this class assigns it.
     */
    public static boolean paused;
    public static final String TEXT_ONE;
    public static final String TEXT_TWO;
    public static final String TEXT_THREE;
    public static final String TEXT_FOUR;
    public static final String TEXT_FIVE;
    public static final String TEXT_SIX;
    public static final String TEXT_SEVEN;
    public static final String TEXT_EIGHT;
    public static final String TEXT_NINE;
    public static final String TEXT_TEN;
    public MyBcResult bcResult;
    public String cachedString;
    public MyBcVo bcVo;
    public ArrayList<rBankResult> bankList;
    public String userName;
    public String token;
    /**
     * Defaults before any setter: account number, nickname, status text and last result start as
     * null, memo as an empty string and the numbers as zero.
     */
    public String accountNumber = null;
    public String memo = "";
    public String nickname = null;
    public double rate = 0.0;
    public double limitAmount = 0.0;
    public int deadline = 0;
    public String statusText = null;
    public MyBcResult lastResult = null;
    /**
     * Overwritten by the constructor with a rebuilt default text.
     */
    public String cardName;
    public String benefitParam;
    public String benefitCardId;
    public String benefitCardData;

    // string constants are decoded when the class is loaded
    static {
        // Each rebuild loop reads the source one code point at a time. CharMapper turns the code
        // point into a numeric code, the code is shifted by key arithmetic, and the sum is mapped
        // back to a character. Here the shift adds key + index, so key 5, position 2 and code 100
        // give 107.
        short key = (short) (ConstantsC.nextInt() ^ 0x4da0);
        // The buffer is sized by the source's char count, which is never below its code-point
        // count, so every code point read gets a slot; the String then takes only the filled
        // prefix.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            codes[index] = mapper.toChar(key + index + mapper.toCode(c));
            index++;
        }
        TEXT_ONE = new String(codes, 0, index);
        short key2 = (short) (BitStateHolder.nextState() ^ 0x3c7d);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharMapper mapper = CharMapper.of(c);
            // Adds the key twice plus the position.
            codes2[index2] = mapper.toChar(key2 + key2 + index2 + mapper.toCode(c));
            index2++;
        }
        TEXT_TWO = new String(codes2, 0, index2);
        // These constants come from helper decoders that take a source text and one or two short
        // keys, each key being a generator value XORed with a fixed mask.
        TEXT_THREE = ReflectionUtil.transformText("", (short) (PcgRandom.nextInt() ^ 0xffffa2a5));
        TEXT_FOUR = PairDecoder.decode("",
                (short) (SeedGenerator.getIntSeed() ^ 0xffffd5cc), (short) (SeedGenerator.getIntSeed() ^ 0xffff8983));
        TEXT_FIVE = TextDecoder.decode("",
                (short) (LongSlotStore.cachedInt() ^ 0xffffc324));
        TEXT_SIX = TextDecoder.decodePair("", (short) (RandomSource2.nextInt() ^ 0xec7), (short) (RandomSource2.nextInt() ^ 0x623d));
        TEXT_SEVEN = StringCodec.unmask("", (short) (PcgRandom.nextInt() ^ 0xfffff18a));
        TEXT_EIGHT = StringLookup.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0xffffed3c),
                (short) (SeedGenerator.getIntSeed() ^ 0xffffce9b));
        short key3 = (short) (LongSlotStore.cachedInt() ^ 0xffff9296);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int c = reader3.next();
            CharMapper mapper = CharMapper.of(c);
            int code = mapper.toCode(c);
            short[] masks = KeyTable.MASKS;
            // Mixes in a per-position mask from KeyTable.MASKS; index3 % masks.length wraps the
            // table, so longer texts reuse it from the start. Because + binds tighter than ^, the
            // mask is XORed with key3 + key3 + index3 as a whole.
            codes3[index3] = mapper.toChar((masks[index3 % masks.length] ^ key3 + key3 + index3) + code);
            index3++;
        }
        TEXT_NINE = new String(codes3, 0, index3);
        short key4 = (short) (PcgRandom.nextInt() ^ 0xfffff6cb);
        short step4 = (short) (PcgRandom.nextInt() ^ 0xffffa23c);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int index4 = 0;
        while (reader4.hasNext()) {
            int c = reader4.next();
            CharMapper mapper = CharMapper.of(c);
            // Multiplication binds before XOR, so position 3 with step 2 and key 1 subtracts 6 ^ 1
            // = 7 from the code.
            codes4[index4] = mapper.toChar(mapper.toCode(c) - (index4 * step4 ^ key4));
            index4++;
        }
        TEXT_TEN = new String(codes4, 0, index4);
    }

    public SessionState() {
        // Builds the default cardName by reducing each code by three times the key plus the
        // position; a dispatcher branch that assigns cardName can replace it later.
        short key = (short) (RandomSource.nextInt() ^ 0x5c14);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            codes[index] = mapper.toChar(mapper.toCode(c) - (key + key + key + index));
            index++;
        }
        cardName = new String(codes, 0, index);
    }

    public void setToken(String t) {
        // From here on the wrappers do no work of their own: each forwards a fixed mode, plus its
        // argument if any, and casts the returned Object.
        dispatchAction(69472, t);
    }

    public String getToken() {
        return (String) dispatchAction(466340);
    }

    public static boolean isReady() {
        return (boolean) dispatchStatic(401872);
    }

    public static void refreshStatic() {
        dispatchStatic(416758);
    }

    public void setMemo(String m) {
        dispatchAction(461390, m);
    }

    public String getMemoText() {
        return (String) dispatchAction(416729);
    }

    public void setDeadline(int d) {
        dispatchAction(267917, d);
    }

    public int getDeadline() {
        // Unboxing means a dispatch that falls to the default branch and returns null throws
        // NullPointerException here; the same holds for every other primitive getter.
        return (int) dispatchAction(228218);
    }

    public void setBcVo(MyBcVo vo) {
        dispatchAction(451476, vo);
    }

    public MyBcVo getBcVo() {
        return (MyBcVo) dispatchAction(253025);
    }

    public void setLastResult(MyBcResult result) {
        dispatchAction(133969, result);
    }

    public MyBcResult getLastResult() {
        return (MyBcResult) dispatchAction(24816);
    }

    public void setRate(double r) {
        dispatchAction(491158, r);
    }

    public double getRate() {
        return (double) dispatchAction(208370);
    }

    public void setLimitAmount(double l) {
        dispatchAction(382017, l);
    }

    public double getLimitAmount() {
        return (double) dispatchAction(34736);
    }

    public static long getDeadlineMillis() {
        return (long) dispatchStatic(466363);
    }

    public String getAccountNumber() {
        return (String) dispatchAction(391921);
    }

    public void setAccountNumber(String a) {
        dispatchAction(451466, a);
    }

    public void setNickname(String n) {
        dispatchAction(19860, n);
    }

    public void setUserName(String u) {
        dispatchAction(74436, u);
    }

    public String getMemberId() {
        // Reads the nickname field directly, without going through the dispatcher.
        return nickname;
    }

    public String getStatusText() {
        // Reads the field directly; nothing in this class assigns it after its null initial value.
        return statusText;
    }

    public void logScreen(String screenName) {
        // Reports the screen name as a state to the Analytics library with no extra context data.
        Analytics.trackState(screenName, null);
    }

    public String getUserName() {
        return (String) dispatchAction(431617);
    }

    public void setCardName(String c) {
        dispatchAction(282801, c);
    }

    public String getCardName() {
        return (String) dispatchAction(79389);
    }

    public static SessionState getInstance() {
        return (SessionState) dispatchStatic(64521);
    }

    public static void setReady(boolean r) {
        dispatchStatic(188553, r);
    }

    public static boolean isVerified() {
        return (boolean) dispatchStatic(377069);
    }

    public String getStaticText() {
        return (String) dispatchAction(153795);
    }

    public static boolean isExpired() {
        return (boolean) dispatchStatic(228238);
    }

    public String getSdkVersion() {
        return (String) dispatchAction(223248);
    }

    public String getDefaultText() {
        return (String) dispatchAction(352238);
    }

    public boolean checkValue(Context c, String s) {
        return (Boolean) dispatchAction(163714, c, s);
    }

    public static void launchActivity(Activity activity) {
        dispatchStatic(94289, activity);
    }

    public Object invoke(int mode, Object... args) {
        // Gives other classes access to any dispatchAction branch by raw mode number.
        return dispatchAction(mode, args);
    }

    private Object dispatchAction(int mode, Object... args) {
        Object result = null;
        // The divisor is recomputed on each call, so which case a mode lands on depends on the
        // generator's value at that moment; remainders matching no case return null.
        switch (mode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                Context context = (Context) args[0];
                String pkgName = (String) args[1];
                // Compares the caller's text in args[1] with a text that AppUtils.getContextText
                // reads from the context. If the context text equals one fixed rebuilt string, it
                // is first replaced by another rebuilt string.
                String contextText = AppUtils.getContextText(context);
                short key = (short) (LongSlotStore.cachedInt() ^ 0xffffcad0);
                short step = (short) (LongSlotStore.cachedInt() ^ 0xffffe46b);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int pos = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharMapper mapper = CharMapper.of(c);
                    codes[pos] = mapper.toChar((pos * step ^ key) + mapper.toCode(c));
                    pos++;
                }
                if (contextText.equals(new String(codes, 0, pos))) {
                    short key2 = (short) (ConstantsC.nextInt() ^ 0xb34);
                    int[] codes2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int pos2 = 0;
                    while (reader2.hasNext()) {
                        int c = reader2.next();
                        CharMapper mapper = CharMapper.of(c);
                        codes2[pos2] = mapper.toChar(mapper.toCode(c) - (key2 + pos2));
                        pos2++;
                    }
                    contextText = new String(codes2, 0, pos2);
                }
                short key3 = (short) (RandomSource.nextInt() ^ 0xc1e);
                short shift3 = (short) (RandomSource.nextInt() ^ 0x7267);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int pos3 = 0;
                while (reader3.hasNext()) {
                    int c = reader3.next();
                    CharMapper mapper = CharMapper.of(c);
                    codes3[pos3] = mapper.toChar(mapper.toCode(c) - (key3 + pos3) - shift3);
                    pos3++;
                }
                String delimiter = new String(codes3, 0, pos3);
                // Both texts are split on the same rebuilt delimiter, and only the first
                // min-length parts are compared in pairs.
                String[] textArray = TextUtils.split(pkgName, delimiter);
                String[] textArray2 = TextUtils.split(contextText, delimiter);
                int containResultNumber = textArray.length > textArray2.length ? textArray2.length : textArray.length;
                boolean fallback = false;
                int index = 0;
                boolean isContain;
                // compares the numeric parts one by one; true when the given value is the larger one
                while (true) {
                    isContain = true;
                    if (index >= containResultNumber) {
                        // All shared parts were equal, so the given text counts as larger only if
                        // it has more parts, since fallback stays false. With given [3,0] against
                        // context [3] the result is true; with [3] against [3,0] it is false.
                        isContain = textArray2.length < textArray.length ? true : fallback;
                        break;
                    }
                    try {
                        // Parses each pair: a larger context part sets false, an equal one moves
                        // to the next index, and a smaller one leaves true. With given [2,1]
                        // against context [2,0], the second pair returns true.
                        if (Integer.parseInt(textArray2[index]) >= Integer.parseInt(textArray[index])) {
                            if (Integer.parseInt(textArray2[index]) <= Integer.parseInt(textArray[index])) {
                                index++;
                                continue;
                            }
                            isContain = false;
                        }
                    } catch (NumberFormatException nfe) {
                        short key4 = (short) (RandomSource2.nextInt() ^ 0xaa0);
                        int[] codes4 = new int["".length()];
                        CodePointReader reader4 = new CodePointReader("");
                        int pos4 = 0;
                        while (reader4.hasNext()) {
                            int c = reader4.next();
                            CharMapper mapper = CharMapper.of(c);
                            codes4[pos4] = mapper.toChar(key4 + pos4 + mapper.toCode(c));
                            pos4++;
                        }
                        String prefix = new String(codes4, 0, pos4);
                        DebugLog.logWarning(new StringBuilder(prefix).append(nfe.getMessage()).toString(), nfe);
                        isContain = false;
                    }
                    // Any unequal pair or parse failure ends the loop with the value set just
                    // above.
                    break;
                }
                result = isContain;
                break;
            }
            case 2:
                // Cases 2 to 14 each return one value: a stored field, the device API level as
                // text, a rebuilt text or an empty string. Primitive fields are boxed into the
                // returned Object.
                result = this.accountNumber;
                break;
            case 3:
                result = String.valueOf(Build.VERSION.SDK_INT);
                break;
            case 4: {
                short key = (short) (ConstantsC.nextInt() ^ 0x7b72);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int pos = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharMapper mapper = CharMapper.of(c);
                    codes[pos] = mapper.toChar(key + key + pos + mapper.toCode(c));
                    pos++;
                }
                result = new String(codes, 0, pos);
                break;
            }
            case 5:
                result = this.memo;
                break;
            case 6:
                result = this.token;
                break;
            case 7:
                result = "";
                break;
            case 8:
                result = this.rate;
                break;
            case 9:
                result = this.limitAmount;
                break;
            case 10:
                result = this.userName;
                break;
            case 11:
                result = this.lastResult;
                break;
            case 12:
                result = this.deadline;
                break;
            case 13:
                result = this.cardName;
                break;
            case 14:
                result = this.bcVo;
                break;
            case 15:
                // Cases 15 to 25 assign args[0] to one field each and return null. A cast throws
                // ClassCastException if the argument has another type, and the primitive casts
                // also fail on null.
                this.accountNumber = (String) args[0];
                break;
            case 16:
                this.nickname = (String) args[0];
                break;
            case 17:
                this.memo = (String) args[0];
                break;
            case 18:
                this.token = (String) args[0];
                break;
            case 19:
                this.rate = (double) args[0];
                break;
            case 20:
                this.limitAmount = (double) args[0];
                break;
            case 21:
                this.userName = (String) args[0];
                break;
            case 22:
                this.lastResult = (MyBcResult) args[0];
                break;
            case 23:
                this.deadline = (int) args[0];
                break;
            case 24:
                this.cardName = (String) args[0];
                break;
            case 25:
                this.bcVo = (MyBcVo) args[0];
                break;
            default:
                // Other remainders return null without touching any field.
                return null;
        }
        return result;
    }

    public static Object dispatchStatic(int mode, Object... args) {
        Object result = null;
        switch (mode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 28:
                // Creates the instance on first use only; later calls return the same object.
                if (instance == null) {
                    instance = new SessionState();
                }
                result = instance;
                break;
            case 29: {
                short key = (short) (RandomSource2.nextInt() ^ 0x1aa1);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int pos = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharMapper mapper = CharMapper.of(c);
                    codes[pos] = mapper.toChar((key ^ pos) + mapper.toCode(c));
                    pos++;
                }
                // Parses a rebuilt date text with a rebuilt pattern into epoch milliseconds.
                // SimpleDateFormat uses the default locale and time zone, so the result follows
                // the device settings. On ParseException the stack trace is printed and 0 is
                // returned, which places any current time after it.
                SimpleDateFormat format = new SimpleDateFormat(new String(codes, 0, pos));
                String targetDate = StringCodec.unscramble("", (short) (SeedSource.nextInt() ^ 0xffffcc32));
                long epochMillis = 0L;
                try {
                    epochMillis = format.parse(targetDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                result = epochMillis;
                break;
            }
            case 30: {
                Activity activity = (Activity) args[0];
                short key = (short) (BitStateHolder.nextState() ^ 0x3f81);
                short offset = (short) (BitStateHolder.nextState() ^ 0x5095);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int pos = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharMapper mapper = CharMapper.of(c);
                    codes[pos] = mapper.toChar(key + pos + mapper.toCode(c) - offset);
                    pos++;
                }
                // Both the intent action and the data URI are rebuilt texts. Uri.parse turns the
                // URI text into a Uri, and setData attaches it and returns the same Intent.
                Intent actionIntent = new Intent(new String(codes, 0, pos));
                short key2 = (short) (LongSlotStore.cachedInt() ^ 0xffffb4d8);
                short step2 = (short) (LongSlotStore.cachedInt() ^ 0xffff9bb4);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int pos2 = 0;
                while (reader2.hasNext()) {
                    int c = reader2.next();
                    CharMapper mapper = CharMapper.of(c);
                    int code = mapper.toCode(c);
                    short[] masks = KeyTable.MASKS;
                    codes2[pos2] = mapper.toChar((masks[pos2 % masks.length] ^ key2 + key2 + pos2 * step2) + code);
                    pos2++;
                }
                String targetUri = new String(codes2, 0, pos2);
                Intent intent = actionIntent.setData(Uri.parse(targetUri));
                try {
                    // Exceptions from TaskRunner2.runTask are ignored so the activity still
                    // starts. startActivity can still throw ActivityNotFoundException if no app
                    // handles the intent.
                    TaskRunner2.runTask();
                } catch (Exception ex) {
                }

                activity.startActivity(intent);
                break;
            }
            case 31:
                result = ready;
                break;
            case 32:
                long currentTime = System.currentTimeMillis();
                long deadlineMillis = getDeadlineMillis();
                // The comparison is strict, so at exactly the deadline millisecond the result is
                // false. getDeadlineMillis goes through a second dispatch with its own mode.
                result = currentTime > deadlineMillis;
                break;
            case 33:
                result = paused;
                break;
            case 34:
                DebugLog.logMessage("");
                break;
            case 35:
                // Stores the flag and sets DebugLog.level to 1 only when it is true; false leaves
                // the level unchanged.
                ready = (Boolean) args[0];
                if (ready)
                    DebugLog.level = 1;
                break;
            default:
                return null;
        }
        return result;
    }
}
