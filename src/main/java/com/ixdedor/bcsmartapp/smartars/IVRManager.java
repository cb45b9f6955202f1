/*
 * Holds a table of page codes and builds the data and intent used when calling from the app. A
 * lazily created singleton fills pageCodeMap once in its constructor. getLastWebUrlCode picks the
 * code for the current web page from that map, falling back to a default key, and isOkUrlForCall
 * and callToAsCenter both rely on that lookup. callToAsCenter waits one second, runs encode with
 * callNo, the session card name and that code, then starts an activity for a built URI. dispose
 * clears the shared instance so that the next getInstance call builds a fresh table.
 */
package com.ixdedor.bcsmartapp.smartars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import kr.co.sellefen.wiseportalweb.WiseMobile;

import org.apache.commons.lang3.StringUtils;

import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.SessionState;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TaskRunner2;

public class IVRManager implements Disposable {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object; dispose resets it to null.
     */
    public static volatile IVRManager instance;

    private Context mContext;
    private Activity mActivity;

    private WiseMobile mWisemobile;
    /**
     * Maps page-name keys to page codes and is filled once by init. It is public and
     * unsynchronized, so outside callers can change it and concurrent writers need their own
     * locking.
     */
    public Map<String, String> pageCodeMap;

    // 콜번호 저장
    public int callNo = 0;

    /**
     * Built in the constructor by the same per-character shifting loop used in init, before init
     * runs.
     */
    String CRYPTO_SEED;
    private boolean IVR_setupFinished;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument until dispose sets instance back to null.
     */
    public static IVRManager getInstance(Context context) {

        if (instance == null) {
            synchronized (IVRManager.class) {
                if (instance == null) {
                    instance = new IVRManager(context);
                }
            }
        }

        return instance;
    }

    private IVRManager(Context context){
        // Each seed is an int from SeedGenerator XORed with a constant and narrowed by the short
        // cast, so only its low 16 bits survive.
        short seedFirst = (short) (SeedGenerator.getIntSeed() ^ 0x2e7);
        short seedSecond = (short) (SeedGenerator.getIntSeed() ^ 0x4132);
        int[] seedCodes = new int["".length()];
        StringCharIterator seedIterator = new StringCharIterator("");
        int seedLength = 0;
        while (seedIterator.hasNext()) {
            int ch = seedIterator.next();
            CharTransform transform = CharTransform.of(ch);
            // Shifts each code point down by its index plus seedFirst, then by seedSecond; with
            // seedFirst 5 and seedSecond 2, index 2 drops by 9.
            seedCodes[seedLength] = transform.fromInt(transform.toInt(ch) - (seedFirst + seedLength) - seedSecond);
            seedLength++;
        }
        CRYPTO_SEED = new String(seedCodes, 0, seedLength);
        // init fills pageCodeMap before mContext and mWisemobile are set; init reads neither
        // field, so only later calls need them.
        init();

        mContext = context;
        mWisemobile = WiseMobile.getInstance();
    }

    private void init() {
        // Each block below builds one key and one value, through a helper decode call or a local
        // shifting loop, and puts the pair. A later put with an equal key replaces the earlier
        // value, so the map can end with fewer than ten entries.
        pageCodeMap = new HashMap<>();

        String key1 = ReflectHelper.decode("", (short) (RandomSource3.nextInt() ^ 0xffff9acc));
        short first1 = (short) (SeededRandom.nextInt() ^ 0x3185);
        short second1 = (short) (SeededRandom.nextInt() ^ 0x7823);
        int[] codes1 = new int["".length()];
        StringCharIterator iterator1 = new StringCharIterator("");
        int length1 = 0;
        while (iterator1.hasNext()) {
            int ch = iterator1.next();
            CharTransform transform = CharTransform.of(ch);
            codes1[length1] = transform.fromInt(transform.toInt(ch) - (first1 + length1) + second1);
            length1++;
        }
        pageCodeMap.put(key1, new String(codes1, 0, length1));

        short first2 = (short) (BitStateHolder.getState() ^ 0xf5c);
        int[] codes2 = new int["".length()];
        StringCharIterator iterator2 = new StringCharIterator("");
        int length2 = 0;
        while (iterator2.hasNext()) {
            int ch = iterator2.next();
            CharTransform transform = CharTransform.of(ch);
            // The offset is twice first2 plus the index: first2 = 3 gives shifts of 6, 7 and 8 for
            // indexes 0, 1 and 2.
            codes2[length2] = transform.fromInt(transform.toInt(ch) - (first2 + first2 + length2));
            length2++;
        }
        pageCodeMap.put(new String(codes2, 0, length2),
                CipherUtil.decodePair("", (short) (RandomSource.nextInt() ^ 0xfffff8a3), (short) (RandomSource.nextInt() ^ 0xffff90a5)));

        String key3 = ReflectionUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x4ce7));
        short first3 = (short) (SeedGenerator.getIntSeed() ^ 0x3866);
        short second3 = (short) (SeedGenerator.getIntSeed() ^ 0x360d);
        int[] codes3 = new int["".length()];
        StringCharIterator iterator3 = new StringCharIterator("");
        int length3 = 0;
        while (iterator3.hasNext()) {
            int ch = iterator3.next();
            CharTransform transform = CharTransform.of(ch);
            // Java applies * before ^, so the offset is (index * second3) XOR first3; index 0
            // yields first3 itself.
            codes3[length3] = transform.fromInt(transform.toInt(ch) - (length3 * second3 ^ first3));
            length3++;
        }
        pageCodeMap.put(key3, new String(codes3, 0, length3));

        short first4 = (short) (RandomSource2.nextInt() ^ 0x6049);
        int[] codes4 = new int["".length()];
        StringCharIterator iterator4 = new StringCharIterator("");
        int length4 = 0;
        while (iterator4.hasNext()) {
            int ch = iterator4.next();
            CharTransform transform = CharTransform.of(ch);
            codes4[length4] = transform.fromInt(transform.toInt(ch) - (first4 + first4 + first4 + length4));
            length4++;
        }
        String key4 = new String(codes4, 0, length4);
        short first5 = (short) (SeededRandom.nextInt() ^ 0x28df);
        int[] codes5 = new int["".length()];
        StringCharIterator iterator5 = new StringCharIterator("");
        int length5 = 0;
        while (iterator5.hasNext()) {
            int ch = iterator5.next();
            CharTransform transform = CharTransform.of(ch);
            // This loop adds rather than subtracts: the offset is first5 XORed with the index, so
            // index 1 with first5 = 4 adds 5.
            codes5[length5] = transform.fromInt((first5 ^ length5) + transform.toInt(ch));
            length5++;
        }
        pageCodeMap.put(key4, new String(codes5, 0, length5));

        String key6 = CryptoUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x23a7));
        short first6 = (short) (LongSlotStore.cachedInt() ^ 0xffffa971);
        short second6 = (short) (LongSlotStore.cachedInt() ^ 0xffffb11a);
        int[] codes6 = new int["".length()];
        StringCharIterator iterator6 = new StringCharIterator("");
        int length6 = 0;
        while (iterator6.hasNext()) {
            int ch = iterator6.next();
            CharTransform transform = CharTransform.of(ch);
            // Adds first6 + index - second6 to the code point; with first6 10 and second6 3, index
            // 0 moves up by 7.
            codes6[length6] = transform.fromInt(first6 + length6 + transform.toInt(ch) - second6);
            length6++;
        }
        pageCodeMap.put(key6, new String(codes6, 0, length6));

        String key7 = CryptoUtil3.decodePair("", (short) (SeededRandom.nextInt() ^ 0x2315), (short) (SeededRandom.nextInt() ^ 0x3c80));
        short first7 = (short) (RandomSource2.nextInt() ^ 0x3841);
        short second7 = (short) (RandomSource2.nextInt() ^ 0x7a6c);
        int[] codes7 = new int["".length()];
        StringCharIterator iterator7 = new StringCharIterator("");
        int length7 = 0;
        while (iterator7.hasNext()) {
            int ch = iterator7.next();
            CharTransform transform = CharTransform.of(ch);
            codes7[length7] = transform.fromInt((length7 * second7 ^ first7) + transform.toInt(ch));
            length7++;
        }
        pageCodeMap.put(key7, new String(codes7, 0, length7));

        String key8 = ArchiveChecker.decode("", (short) (BitStateHolder.getState() ^ 0x50f9));
        short first8 = (short) (RandomSource2.nextInt() ^ 0x4b89);
        short second8 = (short) (RandomSource2.nextInt() ^ 0x17ec);
        int[] codes8 = new int["".length()];
        StringCharIterator iterator8 = new StringCharIterator("");
        int length8 = 0;
        while (iterator8.hasNext()) {
            int ch = iterator8.next();
            CharTransform transform = CharTransform.of(ch);
            codes8[length8] = transform.fromInt(transform.toInt(ch) - (first8 + length8) - second8);
            length8++;
        }
        pageCodeMap.put(key8, new String(codes8, 0, length8));

        short first9 = (short) (PcgRandom.nextInt() ^ 0xffffa73c);
        int[] codes9 = new int["".length()];
        StringCharIterator iterator9 = new StringCharIterator("");
        int length9 = 0;
        while (iterator9.hasNext()) {
            int ch = iterator9.next();
            CharTransform transform = CharTransform.of(ch);
            codes9[length9] = transform.fromInt(first9 + length9 + transform.toInt(ch));
            length9++;
        }
        // Like the second block, this one takes its key from the loop and its value from a helper,
        // the reverse of most blocks.
        pageCodeMap.put(new String(codes9, 0, length9),
                PlatformUtils.decodeText("", (short) (RandomSource2.nextInt() ^ 0x24b3)));

        String key10 = ReflectionUtil.decodeString("", (short) (RandomSource2.nextInt() ^ 0x5f69));
        short first10 = (short) (BitStateHolder.getState() ^ 0x4315);
        short second10 = (short) (BitStateHolder.getState() ^ 0x6f03);
        int[] codes10 = new int["".length()];
        StringCharIterator iterator10 = new StringCharIterator("");
        int length10 = 0;
        while (iterator10.hasNext()) {
            int ch = iterator10.next();
            CharTransform transform = CharTransform.of(ch);
            codes10[length10] = transform.fromInt(first10 + length10 + transform.toInt(ch) + second10);
            length10++;
        }
        pageCodeMap.put(key10, new String(codes10, 0, length10));
    }

    // 구분자로 나눈 문자열을 세 항목의 맵으로 변환
    private Map<String, String> decode(String value) {
        Map<String, String> map = new HashMap<>();
        try {
            // String.split treats the separator as a regular expression. Any exception, such as a
            // null value or fewer than three parts, lands in the empty catch; entries put before
            // the failure stay, so the map may hold zero to two entries instead of three.
            String[] parts = value.split(CipherUtil.decode("", (short) (PcgRandom.nextInt() ^ 0xffffcdb8)));
            map.put(PlatformUtils.decodeText("", (short) (PcgRandom.nextInt() ^ 0xffffc0e1)), parts[0]);
            map.put(ReflectionUtil.decodeString("", (short) (RandomSource2.nextInt() ^ 0x1aa1)), parts[1]);
            map.put(ArchiveChecker.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0x767d), (short) (SeedGenerator.getIntSeed() ^ 0x36e4)), parts[2]);
        } catch (Exception e) {
        }
        return map;
    }

    // 1초 후 현재 페이지 정보를 인코딩하고 인텐트 실행
    public void callToAsCenter(final Context activity) {

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread; the runnable runs there 1000 ms later.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // callNo, the card name and getLastWebUrlCode are read when the runnable
                        // runs, not when callToAsCenter is called, so they reflect the state one
                        // second later.
                        encode(callNo, SessionState.getInstance().getCardName(), getLastWebUrlCode());
                        short first = (short) (BitStateHolder.getState() ^ 0x1bb6);
                        short second = (short) (BitStateHolder.getState() ^ 0x4b34);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[length] = transform.fromInt(transform.toInt(ch) - (first + length) - second);
                            length++;
                        }
                        Uri uri = Uri.parse(new String(codes, 0, length));
                        Intent intent = new Intent(CipherUtil.decode("", (short) (SeededRandom.nextInt() ^ 0x3680)), uri);
                        // Failures from TaskRunner2.run are swallowed so that startActivity below
                        // still runs.
                        try {
                            TaskRunner2.run();
                        } catch (Exception e) {
                        }
                        activity.startActivity(intent);
                    }
                }, 1000L);
    }

    public boolean getSmartars_flg() {
        return true;
    }

    public void setSmartars_flg(boolean flag) {
    }

    public boolean getSmartarsAutoUpdate() {
        return true;
    }

    public void setSmartarsAutoUpdate(boolean flag) {
    }

    /**
     * Joins the three parts as currentCall, separator, currentPage, separator, lastWebUrl. For
     * example, 3, "A" and "B" with separator S give "3" + S + "A" + S + "B". A null page or URL is
     * appended as the text null by StringBuilder.
     */
    public String encode(int currentCall, String currentPage, String lastWebUrl) {
        StringBuilder builder = new StringBuilder().append(String.valueOf(currentCall));
        short key = (short) (RandomSource.nextInt() ^ 0xffffd774);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.of(ch);
            int value = transform.toInt(ch);
            short[] table = ShortLookupTable.KEYS;
            // + binds tighter than ^, so the offset is table[index mod table length] XOR (key +
            // index). The table index wraps, so index 5 with a 4-entry table reads entry 1.
            codes[length] = transform.fromInt(value - (table[length % table.length] ^ key + length));
            length++;
        }
        String separator = new String(codes, 0, length);
        return builder.append(separator).append(currentPage).append(separator).append(lastWebUrl).toString();
    }

    public String getLastWebUrl() {
        return "";
    }

    /**
     * Returns the code for the page named inside the last web URL, or the default key's code when
     * the URL is empty or no match is found; the result is null if the default key is absent from
     * pageCodeMap.
     */
    public String getLastWebUrlCode() {
        String lastWebUrl = getLastWebUrl();
        boolean empty = StringUtils.isEmpty(lastWebUrl);
        String defaultKey = ReflectHelper.decodePair("", (short) (RandomSource.nextInt() ^ 0xfffffd1f), (short) (RandomSource.nextInt() ^ 0xffff9ba1));
        if (empty) {
            return pageCodeMap.get(defaultKey);
        }
        short key = (short) (SeedGenerator.getIntSeed() ^ 0x521b);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.of(ch);
            codes[length] = transform.fromInt(transform.toInt(ch) - (key + key + length));
            length++;
        }
        // indexOf gives -1 for a missing marker, making start 3 or end 2, which the check below
        // rejects. A marker at index 0 gives exactly 4 or 3 and is also rejected, so each marker
        // must sit at index 1 or later.
        int start = lastWebUrl.indexOf(new String(codes, 0, length)) + 4;
        int end = lastWebUrl.indexOf(CipherUtil.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffff9a04), (short) (PcgRandom.nextInt() ^ 0xffffbaa2))) + 3;
        if (start > 4 && end > 3) {
            // Example: a start marker at 10 and an end marker at 20 give start 14 and end 23, so
            // the candidate key is the 9 characters at indexes 14 through 22.
            String url = lastWebUrl.substring(start, end);
            String strIvrUrlCode = pageCodeMap.get(url);
            if (strIvrUrlCode != null) {
                return strIvrUrlCode;
            }
        }
        return pageCodeMap.get(defaultKey);
    }

    /**
     * HashMap.get returns null for an unknown page name, and also for a name mapped to null.
     */
    public String getPageCode(String pageName) {
        return pageCodeMap.get(pageName);
    }

    public String getPageName(String pageCode) {
        return CollectionUtils.getKeyByValue(pageCodeMap, pageCode);
    }

    public boolean isOkUrlForCall() {
        // StringUtils.equals accepts nulls and treats two nulls as equal, so a null lookup result
        // is compared like any other value.
        return !StringUtils.equals(ReflectionUtil.decode("", (short) (SeedGenerator.getIntSeed() ^ 0x2c34)), getLastWebUrlCode());
    }

    // Its members are called directly: no call code is routed here.
    @Override
    public Object invoke(int tag, Object... args) {
        return null;
    }

    /**
     * Only clears the shared reference. Holders of the old instance keep using it, and the next
     * getInstance builds a new one with a fresh map.
     */
    @Override
    public void dispose() {
        // IVR Handler 메모리 해제 ==================================================
        instance = null;
        // ========================================================================
    }

    /**
     * A plain field that stays false until set. It is not volatile, so a write from one thread is
     * not guaranteed to be seen by another.
     */
    public boolean needIVR_registerGcmId;

    public boolean isNeedIVR_registerGcmId() {
        return needIVR_registerGcmId;
    }

    public void setNeedIVR_registerGcmId(boolean needIVR_registerGcmId) {
        this.needIVR_registerGcmId = needIVR_registerGcmId;
    }
}
