/*
 * Routes each incoming push message to a screen, using the message's data string and the session's
 * status text to pick the target. onReceive lets the push library's NotificationReceiver handle
 * the intent first, logs every PushMsg field, calls requestReadMsg, and then checks the data for a
 * link marker, a second marker, or a JSON marker, in that order. Each route launches one activity,
 * or falls back to openIntro, which itself starts the intro screen only for one status value. The
 * labels, extra keys and markers are all built at run time from per-character shifts whose keys
 * depend on values from the app.ui helper classes. dispatch and handleResult forward to switches
 * keyed on id modulo a divisor computed at run time.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.push.NotificationReceiver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.ui.ApkVerifier;
import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.LoginFragment;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.PmsApiCallback;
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
import app.ui.TaskRunner2;

public class PmsBoxNotiReceiver extends NotificationReceiver {
    /**
     * Assigned exactly once, in the static initializer below, from a per-character shift of its
     * source text.
     */
    public static final String PREFIX_TEXT;
    /**
     * Assigned once in the static initializer from CryptoUtil.decode with two keys, each formed by
     * XORing a value with a mask.
     */
    public static final String SUFFIX_TEXT;
    /**
     * Computed once per receiver instance at construction; the short cast keeps only the low 16
     * bits of the XOR result.
     */
    private final String textA = PlatformUtils.decodeText("", (short) (LongSlotStore.cachedInt() ^ 0xffffa212));
    private final String secondaryText = CryptoUtil3.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffb49e));

    static {
        // The two literals are XORed at compile time into one constant, so stateKey is the current
        // state XOR that constant.
        int stateKey = BitStateHolder.currentState() ^ (0x6682bd39 ^ 0xb6701b3a);
        int slotValue = LongSlotStore.cachedInt();
        // (a | b) & (~a | ~b) is a ^ b: for a = 0b1100 and b = 0b1010, the OR is 0b1110, the NAND
        // is 0b0111, and ANDing them gives 0b0110, the XOR.
        short key = (short) ((slotValue | stateKey) & (~slotValue | ~stateKey));
        // The array has one slot per char of the source, and count marks how many slots are
        // filled, so the String below reads only that prefix.
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.of(ch);
            // (key & count) + (key | count) equals key + count; for key 6 and position 3 it gives
            // 2 + 7 = 9 = 6 + 3. Each character's code is therefore lowered by key plus its index.
            codes[count] = transform.fromCode(transform.getCode(ch) - ((key & count) + (key | count)));
            count++;
        }
        // new String(int[], offset, count) treats the values as code points and throws
        // IllegalArgumentException if any value is not a valid code point.
        PREFIX_TEXT = new String(codes, 0, count);
        int seed = SeedGenerator.getIntSeed();
        // -1506226609 and 0xa638ce4f are the same 32-bit pattern, so ~c & seed | ~seed & c is seed
        // XOR that constant.
        int firstKey = ~-1506226609 & seed | ~seed & 0xa638ce4f;
        int randomValue = RandomSource3.nextInt();
        // 1409606375 equals 0x5404e2e7, so this too reduces to randomValue XOR that constant.
        int secondKey = ~1409606375 & randomValue | ~randomValue & 0x5404e2e7;
        int firstMask = SeededRandom.nextInt();
        int secondMask = SeededRandom.nextInt();
        // Each key argument has the form ~x & y | ~y & x, which is x XOR y, truncated to a short.
        SUFFIX_TEXT = CryptoUtil.decode("", (short) (~firstKey & firstMask | ~firstMask & firstKey), (short) (~secondKey & secondMask | ~secondMask & secondKey));
    }

    /**
     * Launches the intro screen only when the session status text equals the string computed here;
     * for any other status it does nothing. Every empty or unusable payload in onReceive falls
     * back to this method.
     */
    private void openIntro(Context context) {
        if (SessionState.getInstance().getStatusText().equals(ReflectionUtil.transformText("", (short) (BitStateHolder.currentState() ^ 0x2A7A)))) {
            Intent intent = new Intent(context, BCIntroActivity.class);
            // NEW_TASK is needed because the start comes from a receiver context rather than an
            // activity. CLEAR_TOP with SINGLE_TOP reuses an existing intro instance on the back
            // stack instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Any exception from runTask is swallowed, so the activity start below still happens.
            try {
                TaskRunner2.runTask();
            } catch (Exception e) {
            }
            context.startActivity(intent);
        }
    }

    /**
     * Selects a private action by the remainder of id. Remainder 8 calls openIntro, remainder 9
     * calls onReceive, and every path returns null.
     */
    private Object invoke(int id, Object... args) {
        // Java's % keeps the sign of id, so a negative id falls to default. A divisor of zero
        // would throw ArithmeticException.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 8:
                openIntro((Context) args[0]);
                break;
            case 9:
                // args must hold a Context at index 0 and an Intent at index 1; a wrong type
                // throws ClassCastException at the cast.
                onReceive((Context) args[0], (Intent) args[1]);
                break;
            default:
                return null;
        }
        return null;
    }

    /**
     * Returns null on every path. For remainder 7, the casts still run, so args[0] must be a
     * String or null and args[1] a JSONObject or null.
     */
    public static Object invokeStatic(int id, Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 7:
                {
                    String code = (String) args[0];
                    JSONObject json = (JSONObject) args[1];
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Forwards to invokeStatic with a fixed id and both arguments in order; the returned value is
     * discarded.
     */
    public static void handleResult(String code, JSONObject json) {
        invokeStatic(104188, code, json);
    }

    // 메시지 수신
    @Override
    public void onReceive(Context context, Intent intent) {
        // Computed up front because the web-view route near the end appends it to the URL and may
        // replace it first.
        String paramSeparator = ArchiveChecker.decodeSeparator("", (short) (SeededRandom.nextInt() ^ 0x4285), (short) (SeededRandom.nextInt() ^ 0x17A9));
        String label;
        // The library's own handling runs before any logging or routing here.
        super.onReceive(context, intent);

        // Marks the start of handling in the debug log; the matching closing message is logged at
        // the end of this method.
        DebugLog.logDebug(ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xFFFFC151)));
        // Push message 를 가져오기
        Bundle extras = intent.getExtras();
        // Each field logged below is read from this PushMsg built from the intent's extras.
        PushMsg msg = new PushMsg(extras);

        label = ReflectHelper.decodeWithKeys("", (short) (RandomSource2.nextInt() ^ 0x69B5), (short) (RandomSource2.nextInt() ^ 0x5B41));
        // String concatenation calls the message's toString for the whole-message log line.
        DebugLog.logInfo(label + msg);

        // 메시지 ID (라벨 문자열은 코드 안에서 디코딩)
        {
            // This label lowers each character's code by twice the key plus its index; for key 5
            // at index 2 that is 12.
            short key = (short) (RandomSource2.nextInt() ^ 0x1BDD);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform transform = CharTransform.of(ch);
                codes[count] = transform.fromCode(transform.getCode(ch) - (key + key + count));
                count++;
            }
            label = new String(codes, 0, count);
        }
        DebugLog.logInfo(label + msg.msgId);

        // 수신받은 메시지의 제목
        {
            // Two shorts taken from the same cached value with different constants act as a
            // multiplier and an offset.
            short first = (short) (LongSlotStore.cachedInt() ^ 0xFFFFACAB);
            short second = (short) (LongSlotStore.cachedInt() ^ 0xFFFFB260);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform transform = CharTransform.of(ch);
                int code = transform.getCode(ch);
                short[] table = ShortLookupTable.VALUES;
                // By Java precedence this subtracts table[i] ^ (i * second + first); the table
                // index wraps with count % table.length, so sources longer than the table reuse
                // it.
                codes[count] = transform.fromCode(code - (table[count % table.length] ^ count * second + first));
                count++;
            }
            label = new String(codes, 0, count);
        }
        DebugLog.logInfo(label + msg.notiTitle);

        // 수신받은 메시지의 내용
        {
            // This label adds to each code (table[i] ^ (2 * key + i)); the + binds before ^.
            short key = (short) (BitStateHolder.currentState() ^ 0xBDC);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform transform = CharTransform.of(ch);
                int code = transform.getCode(ch);
                short[] table = ShortLookupTable.VALUES;
                codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count) + code);
                count++;
            }
            label = new String(codes, 0, count);
        }
        DebugLog.logInfo(label + msg.notiMsg);

        // 수신받은 이미지 경로
        {
            // These two keys form (i * second) ^ first, which is subtracted from each character's
            // code.
            short first = (short) (LongSlotStore.cachedInt() ^ 0xFFFFF83A);
            short second = (short) (LongSlotStore.cachedInt() ^ 0xFFFF96F4);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform transform = CharTransform.of(ch);
                // Multiplication binds first, so at index 0 the shift is just first, and it
                // changes with each later index.
                codes[count] = transform.fromCode(transform.getCode(ch) - (count * second ^ first));
                count++;
            }
            label = new String(codes, 0, count);
        }
        DebugLog.logInfo(label + msg.notiImg);

        // 수신받은 Message
        label = ReflectionUtils.decodeWithKey("", (short) (RandomSource.index() ^ 0x498F));
        DebugLog.logInfo(label + msg.message);

        // 수신받은 사운드 경로
        {
            // The shift here is key ^ i added to the code; at index 0 it equals key.
            short key = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFB8E2);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform transform = CharTransform.of(ch);
                codes[count] = transform.fromCode((key ^ count) + transform.getCode(ch));
                count++;
            }
            label = new String(codes, 0, count);
        }
        DebugLog.logInfo(label + msg.sound);

        // 수신받은 메시지의 MsgType
        label = CipherUtil.decode("", (short) (LongSlotStore.cachedInt() ^ 0xFFFFF00D));
        DebugLog.logInfo(label + msg.msgType);

        // 수신받은 메시지의 임의의 데이터
        {
            // Each code becomes first + i + code − second, so the shift grows by one per position.
            short first = (short) (RandomSource2.nextInt() ^ 0x6AD2);
            short second = (short) (RandomSource2.nextInt() ^ 0x49F7);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform transform = CharTransform.of(ch);
                // Addition and subtraction run left to right, so second is subtracted last, after
                // first and the index are added.
                codes[count] = transform.fromCode(first + count + transform.getCode(ch) - second);
                count++;
            }
            label = new String(codes, 0, count);
        }
        DebugLog.logInfo(label + msg.data);

        // requestReadMsg runs for every message, before routing and whatever the data holds.
        requestReadMsg(new PmsApiCallback());
        // TextUtils.isEmpty is true for both null and an empty string, so msg.data is non-null in
        // the else branch below.
        boolean empty = TextUtils.isEmpty(msg.data);
        // Computed before branching because the link route removes it from the payload and the
        // method's last line logs it.
        String closingText = CryptoUtil.decodeVariant("", (short) (SeedGenerator.getIntSeed() ^ 0xFFFFEE6A), (short) (SeedGenerator.getIntSeed() ^ 0xFFFFAD89));
        // An empty data field has no routing information, so only the intro fallback applies.
        if (empty) {
            openIntro(context);
        } else {
            String data = msg.data;
            String linkMarker;
            {
                // linkMarker decides the first route; its shift is ((i * second) ^ first) added to
                // each code.
                short first = (short) (BitStateHolder.currentState() ^ 0x70BA);
                short second = (short) (BitStateHolder.currentState() ^ 0x7FB4);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    codes[count] = transform.fromCode((count * second ^ first) + transform.getCode(ch));
                    count++;
                }
                linkMarker = new String(codes, 0, count);
            }
            // The link marker is checked first, so data that also holds the other markers still
            // takes the link route.
            boolean contains = data.contains(linkMarker);
            String loginStatus;
            {
                // loginStatus is one of the session status values matched below; each code is
                // lowered by key + i.
                short key = (short) (RandomSource.index() ^ 0x1C1A);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    codes[count] = transform.fromCode(transform.getCode(ch) - (key + count));
                    count++;
                }
                loginStatus = new String(codes, 0, count);
            }
            String valueDelimiter;
            {
                // valueDelimiter is used both to test the link and to join the extra value to a
                // web URL; the shift is (first + i) + second.
                short first = (short) (LongSlotStore.cachedInt() ^ 0xFFFFD63C);
                short second = (short) (LongSlotStore.cachedInt() ^ 0xFFFF9385);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    codes[count] = transform.fromCode(transform.getCode(ch) - (first + count) - second);
                    count++;
                }
                valueDelimiter = new String(codes, 0, count);
            }
            // urlExtraKey is the extra name under which every web or intro route passes its URL or
            // link.
            String urlExtraKey = PlatformUtils.decodeText("", (short) (BitStateHolder.currentState() ^ 0x6567));
            // mainStatus is the status that allows the push screen and the menu routes below.
            String mainStatus = CryptoUtil3.decode("", (short) (BitStateHolder.currentState() ^ 0x3CF));
            String introStatus;
            {
                // introStatus is compared before the other statuses; each code gains three times
                // the key plus the index.
                short key = (short) (LongSlotStore.cachedInt() ^ 0xFFFF8185);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    codes[count] = transform.fromCode(key + key + key + count + transform.getCode(ch));
                    count++;
                }
                introStatus = new String(codes, 0, count);
            }
            if (contains) {
                // split takes a regular expression and drops trailing empty strings, so only a
                // non-empty part after the first separator survives as parts[1].
                String[] parts = msg.data.split(ArchiveChecker.decodeSeparator("", (short) (RandomSource2.nextInt() ^ 0x51A1), (short) (RandomSource2.nextInt() ^ 0x6332)));
                String link;
                // For data "a" + separator + "b", parts is ["a", "b"] and parts[1] is used;
                // without a separator there is one part and the link stays empty.
                if (parts.length > 1) {
                    // Both literal removals run before the target replacement, so text created by
                    // them can still be matched by target.
                    String stripped = parts[1]
                            .replace(ReflectHelper.decodeString("", (short) (RandomSource.index() ^ 0x78B9)), "")
                            .replace(closingText, "");
                    String target = ReflectHelper.decodeWithKeys("", (short) (RandomSource.index() ^ 0x2D92), (short) (RandomSource.index() ^ 0x64C4));
                    String replacement;
                    {
                        short key = (short) (RandomSource.index() ^ 0x2461);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[count] = transform.fromCode(transform.getCode(ch) - (key + key + count));
                            count++;
                        }
                        replacement = new String(codes, 0, count);
                    }
                    // String.replace swaps every literal occurrence of target, not only the first.
                    link = stripped.replace(target, replacement);
                } else {
                    link = "";
                }
                // A missing or fully stripped link cannot be opened, so only the intro fallback
                // applies.
                if (TextUtils.isEmpty(link)) {
                    openIntro(context);
                } else {
                    if (link.contains(valueDelimiter)) {
                        // The length before and after removing all matches of pattern gives the
                        // number of matched characters removed.
                        int originalLength = link.length();
                        String pattern;
                        {
                            short first = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFE4BD);
                            short second = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFFC92);
                            int[] codes = new int["".length()];
                            StringCharIterator iterator = new StringCharIterator("");
                            int count = 0;
                            while (iterator.hasNext()) {
                                int ch = iterator.next();
                                CharTransform transform = CharTransform.of(ch);
                                int code = transform.getCode(ch);
                                short[] table = ShortLookupTable.VALUES;
                                codes[count] = transform.fromCode(code - (table[count % table.length] ^ count * second + first));
                                count++;
                            }
                            pattern = new String(codes, 0, count);
                        }
                        // replaceAll treats pattern as a regex. If it matches one character that
                        // occurs twice, the lengths differ by 2, which is more than 1, so the swap
                        // below runs; a single occurrence leaves the link unchanged.
                        if (originalLength - link.replaceAll(pattern, "").length() > 1) {
                            String duplicate;
                            {
                                short key = (short) (SeededRandom.nextInt() ^ 0x6DD9);
                                int[] codes = new int["".length()];
                                StringCharIterator iterator = new StringCharIterator("");
                                int count = 0;
                                while (iterator.hasNext()) {
                                    int ch = iterator.next();
                                    CharTransform transform = CharTransform.of(ch);
                                    int code = transform.getCode(ch);
                                    short[] table = ShortLookupTable.VALUES;
                                    codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count) + code);
                                    count++;
                                }
                                duplicate = new String(codes, 0, count);
                            }
                            String single;
                            {
                                short first = (short) (LongSlotStore.cachedInt() ^ 0xFFFFD31B);
                                short second = (short) (LongSlotStore.cachedInt() ^ 0xFFFFA912);
                                int[] codes = new int["".length()];
                                StringCharIterator iterator = new StringCharIterator("");
                                int count = 0;
                                while (iterator.hasNext()) {
                                    int ch = iterator.next();
                                    CharTransform transform = CharTransform.of(ch);
                                    codes[count] = transform.fromCode(transform.getCode(ch) - (count * second ^ first));
                                    count++;
                                }
                                single = new String(codes, 0, count);
                            }
                            // Every occurrence of duplicate is replaced with single in the link.
                            link = link.replace(duplicate, single);
                        }
                    }
                    // The status decides the screen. For a status other than introStatus,
                    // mainStatus or loginStatus, no activity is started for this link.
                    if (SessionState.getInstance().getStatusText().equals(introStatus)) {
                        // Unlike openIntro, this launch uses only NEW_TASK and carries the link
                        // under urlExtraKey.
                        Intent launchIntent = new Intent(context, BCIntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(urlExtraKey, link);
                        try {
                            TaskRunner2.runTask();
                        } catch (Exception e) {
                        }
                        context.startActivity(launchIntent);
                    } else if (SessionState.getInstance().getStatusText().equals(mainStatus) || SessionState.getInstance().getStatusText().equals(loginStatus)) {
                        // mainStatus and loginStatus share this web-view route with the same link
                        // extra.
                        Intent launchIntent = new Intent(context, BCMainWebViewActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(urlExtraKey, link);
                        try {
                            TaskRunner2.runTask();
                        } catch (Exception e) {
                        }
                        context.startActivity(launchIntent);
                    }
                }
            } else if (msg.data.contains(ReflectionUtils.decodeWithKey("", (short) (BitStateHolder.currentState() ^ 0x2F83)))) {
                // For the second marker, only introStatus and mainStatus lead anywhere; other
                // statuses start nothing.
                if (SessionState.getInstance().getStatusText().equals(introStatus)) {
                    Intent launchIntent = new Intent(context, BCIntroActivity.class);
                    // The same flags as openIntro reuse an existing intro instance, and the
                    // boolean extra added below tells it this launch came with the flag.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    String pushFlagKey;
                    {
                        short key = (short) (PcgRandom.nextInt() ^ 0xFFFF9660);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[count] = transform.fromCode((key ^ count) + transform.getCode(ch));
                            count++;
                        }
                        pushFlagKey = new String(codes, 0, count);
                    }
                    // The flag is always true; only its presence under pushFlagKey varies with
                    // this route.
                    launchIntent.putExtra(pushFlagKey, true);

                    try {
                        TaskRunner2.runTask();
                    } catch (Exception e) {
                    }

                    context.startActivity(launchIntent);
                } else if (SessionState.getInstance().getStatusText().equals(mainStatus)) {
                    // With mainStatus, the push screen opens directly, without the intro.
                    Intent launchIntent = new Intent(context, BCPushActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        TaskRunner2.runTask();
                    } catch (Exception e) {
                    }

                    context.startActivity(launchIntent);
                }
            } else {
                String data1 = msg.data;
                String jsonMarker;
                {
                    // jsonMarker is subtracted as key ^ i from each code; without this marker the
                    // data gets the intro fallback.
                    short key = (short) (BitStateHolder.currentState() ^ 0x778A);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[count] = transform.fromCode(transform.getCode(ch) - (key ^ count));
                        count++;
                    }
                    jsonMarker = new String(codes, 0, count);
                }
                if (data1.contains(jsonMarker)) {
                    try {
                        // Jackson parses the whole data string into an untyped Map; malformed JSON
                        // raises an IOException subclass, which is caught below.
                        Map map = new ObjectMapper().readValue(msg.data, Map.class);

                        // The value under the computed key must be a String or null for this cast.
                        String menuData = (String) map.get(ApkVerifier.decodeTwoKeys("", (short) (RandomSource.index() ^ 0x5D5F), (short) (RandomSource.index() ^ 0x5D99)));

                        // An absent or empty menu value leads to the intro fallback.
                        if (TextUtils.isEmpty(menuData)) {
                            openIntro(context);
                        } else {
                            String prefixMarker;
                            {
                                short first = (short) (RandomSource2.nextInt() ^ 0x52A4);
                                short second = (short) (RandomSource2.nextInt() ^ 0x2675);
                                int[] codes = new int["".length()];
                                StringCharIterator iterator = new StringCharIterator("");
                                int count = 0;
                                while (iterator.hasNext()) {
                                    int ch = iterator.next();
                                    CharTransform transform = CharTransform.of(ch);
                                    int code = transform.getCode(ch);
                                    short[] table = ShortLookupTable.VALUES;
                                    // prefixMarker adds (table[i] ^ (2 * first + i * second)) to
                                    // each code; the + and * bind before ^.
                                    codes[count] = transform.fromCode((table[count % table.length] ^ first + first + count * second) + code);
                                    count++;
                                }
                                prefixMarker = new String(codes, 0, count);
                            }

                            // Every occurrence of the prefix is removed before the second parse,
                            // so the rest must be JSON for OpenMenuData.
                            menuData = menuData.replace(prefixMarker, "");
                            OpenMenuData menuDataObj = new ObjectMapper().readValue(menuData, OpenMenuData.class);
                            // The checks short-circuit, so the getters run only on a non-null
                            // object; a missing URL or title falls back to the intro.
                            if (menuDataObj == null || TextUtils.isEmpty(menuDataObj.getMenuUrl()) || TextUtils.isEmpty(menuDataObj.getMenuTitle())) {
                                openIntro(context);
                            } else if (SessionState.getInstance().getStatusText().equals(introStatus)) {
                                Intent launchIntent = new Intent(context, BCIntroActivity.class);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                String menuDataKey;
                                {
                                    short first = (short) (RandomSource.index() ^ 0x7109);
                                    short second = (short) (RandomSource.index() ^ 0x1C7);
                                    int[] codes = new int["".length()];
                                    StringCharIterator iterator = new StringCharIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int ch = iterator.next();
                                        CharTransform transform = CharTransform.of(ch);
                                        codes[count] = transform.fromCode((count * second ^ first) + transform.getCode(ch));
                                        count++;
                                    }
                                    menuDataKey = new String(codes, 0, count);
                                }
                                // The whole menu object goes to the intro screen under
                                // menuDataKey, so that screen can act on it later.
                                launchIntent.putExtra(menuDataKey, menuDataObj);

                                try {
                                    TaskRunner2.runTask();
                                } catch (Exception e) {
                                }

                                context.startActivity(launchIntent);
                            } else if (SessionState.getInstance().getStatusText().equals(loginStatus)) {
                                // The menu object is stored in a static field before the login
                                // screen starts, instead of being passed as an intent extra.
                                LoginFragment.mOpenMenuData = menuDataObj;
                                Intent launchIntent = new Intent(context, BCLoginAcitivty.class);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                try {
                                    TaskRunner2.runTask();
                                } catch (Exception e) {
                                }

                                context.startActivity(launchIntent);
                            } else if (!SessionState.getInstance().getStatusText().equals(mainStatus)) {
                                // A status that is none of the three named ones falls back to
                                // openIntro, which launches only for its own status value.
                                openIntro(context);
                            } else {
                                // Only mainStatus reaches here; the menu URL chooses between the
                                // native screens and the web view.
                                String menuUrl = menuDataObj.getMenuUrl();
                                // equalsIgnoreCase makes the match case-insensitive.
                                if (menuUrl.equalsIgnoreCase(ArchiveChecker.decodeFallback("", (short) (SeededRandom.nextInt() ^ 0x1E52)))) {
                                    String menuTitle = menuDataObj.getMenuTitle();
                                    String listMenu;
                                    {
                                        short first = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFE872);
                                        short second = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFF77A);
                                        int[] codes = new int["".length()];
                                        StringCharIterator iterator = new StringCharIterator("");
                                        int count = 0;
                                        while (iterator.hasNext()) {
                                            int ch = iterator.next();
                                            CharTransform transform = CharTransform.of(ch);
                                            codes[count] = transform.fromCode(transform.getCode(ch) - (first + count) - second);
                                            count++;
                                        }
                                        listMenu = new String(codes, 0, count);
                                    }
                                    // A title equal to listMenu, ignoring case, opens the list
                                    // screen; any other title opens the benefit screen.
                                    if (menuTitle.equalsIgnoreCase(listMenu)) {
                                        String yyyyMM;
                                        // The month comes from the session's value when present;
                                        // otherwise it is the current date formatted with a
                                        // computed pattern in the default locale.
                                        if (SessionState.getInstance().getBcVo() != null && !TextUtils.isEmpty(SessionState.getInstance().getBcVo().yyyyMM)) {
                                            yyyyMM = SessionState.getInstance().getBcVo().yyyyMM;
                                        } else {
                                            String fmt = PlatformUtils.decodeText("", (short) (BitStateHolder.currentState() ^ 0x11B2));
                                            yyyyMM = new SimpleDateFormat(fmt, Locale.getDefault()).format(new Date());
                                        }

                                        Intent launchIntent = new Intent(context, MyBcListActivity.class);
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        String monthKey;
                                        {
                                            short key = (short) (PcgRandom.nextInt() ^ 0xFFFF9BA5);
                                            int[] codes = new int["".length()];
                                            StringCharIterator iterator = new StringCharIterator("");
                                            int count = 0;
                                            while (iterator.hasNext()) {
                                                int ch = iterator.next();
                                                CharTransform transform = CharTransform.of(ch);
                                                codes[count] = transform.fromCode(key + key + count + transform.getCode(ch));
                                                count++;
                                            }
                                            monthKey = new String(codes, 0, count);
                                        }
                                        // The month string goes to the list screen under monthKey.
                                        launchIntent.putExtra(monthKey, yyyyMM);

                                        try {
                                            TaskRunner2.runTask();
                                        } catch (Exception e) {
                                        }

                                        context.startActivity(launchIntent);
                                    } else {
                                        Intent launchIntent = new Intent(context, IxdeDorUseBenefitActivity.class);
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Both the benefit card id and its data come from the
                                        // session, under two computed extra names.
                                        launchIntent.putExtra(ReflectionUtil.transformText("", (short) (SeededRandom.nextInt() ^ 0x6D64)), SessionState.getInstance().benefitCardId);
                                        String dataKey;
                                        {
                                            short first = (short) (LongSlotStore.cachedInt() ^ 0xFFFFE9E7);
                                            short second = (short) (LongSlotStore.cachedInt() ^ 0xFFFFB6D8);
                                            int[] codes = new int["".length()];
                                            StringCharIterator iterator = new StringCharIterator("");
                                            int count = 0;
                                            while (iterator.hasNext()) {
                                                int ch = iterator.next();
                                                CharTransform transform = CharTransform.of(ch);
                                                // dataKey adds first + i + second to each code; the
                                                // shift grows by one per position.
                                                codes[count] = transform.fromCode(first + count + transform.getCode(ch) + second);
                                                count++;
                                            }
                                            dataKey = new String(codes, 0, count);
                                        }
                                        launchIntent.putExtra(dataKey, SessionState.getInstance().benefitCardData);

                                        try {
                                            TaskRunner2.runTask();
                                        } catch (Exception e) {
                                        }

                                        context.startActivity(launchIntent);
                                    }
                                } else {
                                    Intent launchIntent = new Intent(context, BCMainWebViewActivity.class);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The web-view URL starts from the value returned by
                                    // getMenuTitle, not from getMenuUrl.
                                    String url = menuDataObj.getMenuTitle();
                                    String menuExtra = menuDataObj.getMenuExtra();
                                    // isNetworkUrl is true only for http and https URLs; any other
                                    // value gets the app's URL prefix placed in front.
                                    if (!URLUtil.isNetworkUrl(url)) {
                                        url = URLManager.getPrefix() + url;
                                    }

                                    if (!TextUtils.isEmpty(menuExtra)) {
                                        StringBuilder builder = new StringBuilder().append(url);
                                        // If the URL already contains paramSeparator, a different
                                        // joiner replaces it before the extra is appended.
                                        if (url.contains(paramSeparator)) {
                                            short key = (short) (RandomSource3.nextInt() ^ 0xFFFFEA0B);
                                            int[] codes = new int["".length()];
                                            StringCharIterator iterator = new StringCharIterator("");
                                            int count = 0;
                                            while (iterator.hasNext()) {
                                                int ch = iterator.next();
                                                CharTransform transform = CharTransform.of(ch);
                                                int code = transform.getCode(ch);
                                                short[] table = ShortLookupTable.VALUES;
                                                codes[count] = transform.fromCode(code - (table[count % table.length] ^ key + count));
                                                count++;
                                            }
                                            paramSeparator = new String(codes, 0, count);
                                        }

                                        // The result is url + joiner + valueDelimiter + menuExtra.
                                        // For url "page" and extra "x", that is "page", then the
                                        // joiner, then the delimiter, then "x".
                                        url = builder.append(paramSeparator).append(valueDelimiter).append(menuExtra).toString();
                                    }
                                    // Without a menu extra, the URL goes through unchanged apart
                                    // from the possible prefix.
                                    launchIntent.putExtra(urlExtraKey, url);

                                    try {
                                        TaskRunner2.runTask();
                                    } catch (Exception e) {
                                    }

                                    context.startActivity(launchIntent);
                                }
                            }
                        }
                    } catch (IOException | NullPointerException e) {
                        // A parse failure or a null value met in this route falls back to the
                        // intro screen instead of ending the receiver with an exception.
                        openIntro(context);
                    }
                } else {
                    openIntro(context);
                }
            }
        }
        // Logged on every path that finishes without an exception, whichever route ran.
        DebugLog.logDebug(closingText);
    }

    /**
     * A public entry to the private switch; all arguments are passed on unchanged.
     */
    public Object dispatch(int id, Object... args) {
        return invoke(id, args);
    }
}
