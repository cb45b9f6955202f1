/*
 * Builds the app's server addresses and request strings, and parses and joins query parameters.
 * Every public accessor passes a fixed number, plus any arguments, to dispatch, or for instance
 * calls to dispatchInstance. That method takes the number modulo a divisor recomputed on each call
 * from RandomSource2.nextInt() and switches on the remainder. Most cases decode a path and append
 * it to getServerUrl(), whose own case picks the base from the bcsmart.server property or from
 * ready and mode. The static block decodes the KEY_ strings and ENDPOINTS once at class load and
 * fixes ready, while mode and the lazily made instance stay mutable static state.
 */
package com.ixdedor.bcsmartapp.network;

import android.content.ContentValues;
import android.text.TextUtils;

import com.ixdedor.bcsmartapp.common.BCApplication;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.AppUtils;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

/**
 * <pre>
 *    desc   : 주소를 관리하는 class
 * </pre>
 */
public class URLManager {
    public static final int HTTP_PORT = 80;
    /**
     * Mode numbers compared against mode in dispatch's server-address case: 0 keeps the first
     * host, 1 switches both host and port, and 2 and 3 switch only the host.
     */
    public static final int SERVER_MODE_DEFAULT = 0;
    public static final int SERVER_MODE_THIRD = 3;
    public static final int SERVER_MODE_ALT = 1;
    /**
     * 10443 is the port that dispatch's server-address case sets in mode 1; every other mode
     * leaves the port at 443.
     */
    public static final int ALT_HTTPS_PORT = 10443;
    public static final int HTTPS_PORT = 443;
    public static final int SERVER_MODE_SECOND = 2;
    public static final int SECURE_PORT = 443;
    public static final int ALT_SECURE_PORT = 10443;
    public static final int DEFAULT_SECURE_PORT = 443;
    /**
     * Holds the object created lazily by dispatch's case 24, and stays null until that case first
     * runs.
     */
    public static URLManager instance;
    /**
     * These strings are decoded once in the static block and cannot be reassigned after class
     * load.
     */
    public static final String KEY_SESSION;
    public static final String KEY_COOKIE;
    public static final String KEY_DOMAIN;
    public static final String KEY_PATH;
    public static final String KEY_TOKEN;
    public static final String KEY_CHANNEL;
    /**
     * Sampled once from SessionState.isReady() during class initialisation, so later changes in
     * that state never reach the ready branches in dispatch.
     */
    public static final boolean ready;
    /**
     * Starts at -1, which matches none of the four mode tests in dispatch, so the first host and
     * port 443 apply until other code assigns a mode.
     */
    public static int mode;
    /**
     * Two-element array: the first entry comes from CipherUtil.decodePair, the second from the
     * inline loop just before it is built.
     */
    public static final String[] ENDPOINTS;

    static {
        // Each decoder call receives the literal plus one or two 16-bit keys; the (short) cast
        // keeps only the low 16 bits of the random value XORed with the constant, read as a signed
        // number.
        KEY_SESSION = ReflectionUtils.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffff92c0),
                (short) (PcgRandom.nextInt() ^ 0xffffe343));
        KEY_COOKIE = ReflectionUtils.decodeSingle("",
                (short) (SeededRandom.nextInt() ^ 0x2be9));
        // The inline loops all follow one pattern: walk the literal char by char, map each char to
        // a number with CharTransform, shift that number by the key mixed with the position, and
        // map it back to a char. Here the shift is domainKey ^ domainIndex, added to the code.
        short domainKey = (short) (BitStateHolder.getStateValue() ^ 0x5b85);
        // Sized to the literal's length so every input char has a slot; the count actually written
        // is tracked in the index and used as the length of the new String.
        int[] domainCodes = new int["".length()];
        StringCharIterator domainIterator = new StringCharIterator("");
        int domainIndex = 0;
        while (domainIterator.hasNext()) {
            int ch = domainIterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Position enters through XOR, so at index 3 the shift is domainKey ^ 3 and
            // neighbouring chars get different offsets.
            domainCodes[domainIndex] = transform.charOf((domainKey ^ domainIndex) + transform.codeOf(ch));
            domainIndex++;
        }
        KEY_DOMAIN = new String(domainCodes, 0, domainIndex);
        short pathKey = (short) (RandomSource3.nextInt2() ^ 0xffff89da);
        int[] pathCodes = new int["".length()];
        StringCharIterator pathIterator = new StringCharIterator("");
        int pathIndex = 0;
        while (pathIterator.hasNext()) {
            int ch = pathIterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Subtracts pathKey ^ pathIndex, the opposite direction to the addition in the domain
            // loop.
            pathCodes[pathIndex] = transform.charOf(transform.codeOf(ch) - (pathKey ^ pathIndex));
            pathIndex++;
        }
        KEY_PATH = new String(pathCodes, 0, pathIndex);
        short tokenKey = (short) (SeededRandom.nextInt() ^ 0x2654);
        short tokenStep = (short) (SeededRandom.nextInt() ^ 0x6783);
        int[] tokenCodes = new int["".length()];
        StringCharIterator tokenIterator = new StringCharIterator("");
        int tokenIndex = 0;
        while (tokenIterator.hasNext()) {
            int ch = tokenIterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // The shift grows by one per position: at index 2 the code rises by tokenKey + 2 -
            // tokenStep.
            tokenCodes[tokenIndex] = transform.charOf(tokenKey + tokenIndex + transform.codeOf(ch) - tokenStep);
            tokenIndex++;
        }
        KEY_TOKEN = new String(tokenCodes, 0, tokenIndex);
        KEY_CHANNEL = CryptoUtil.decodeWithKeys("", (short) (RandomSource3.nextInt2() ^ 0xffffd38c),
                (short) (RandomSource3.nextInt2() ^ 0xffffeb2f));
        ready = SessionState.isReady();
        mode = -1;
        String firstEndpoint = CipherUtil.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffff9010),
                (short) (PcgRandom.nextInt() ^ 0xffff86da));
        short endpointKey = (short) (RandomSource.nextInt() ^ 0x309a);
        int[] endpointCodes = new int["".length()];
        StringCharIterator endpointIterator = new StringCharIterator("");
        int endpointIndex = 0;
        while (endpointIterator.hasNext()) {
            int ch = endpointIterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Subtracts endpointKey + endpointIndex, so the char at index 2 loses endpointKey + 2.
            endpointCodes[endpointIndex] = transform.charOf(transform.codeOf(ch) - (endpointKey + endpointIndex));
            endpointIndex++;
        }
        ENDPOINTS = new String[]{firstEndpoint, new String(endpointCodes, 0, endpointIndex)};
    }

    /**
     * The result is cast to String. If the remainder selects a case that returns another type, the
     * cast throws ClassCastException; a remainder with no case yields null.
     */
    public static String getAppKey() {
        return (String) dispatch(233189);
    }

    public static String getDeviceId() {
        return (String) dispatch(34768);
    }

    public static String getTagUrl() {
        return (String) dispatch(44655);
    }

    public static String getCallbackUrl() {
        return (String) dispatch(183585);
    }

    public static String getAliveUrl() {
        return (String) dispatch(476276);
    }

    public static String getBankUrl() {
        return (String) dispatch(218289);
    }

    /**
     * Case 34 is the only shown case that builds a ContentValues from a String argument, so this
     * cast succeeds only when the remainder lands there or on a case that returns null.
     */
    public static ContentValues toContentValues(String data) {
        return (ContentValues) dispatch(233201, data);
    }

    public static String getRprsUrl() {
        return (String) dispatch(94269);
    }

    public static String getServerUrl() {
        return (String) dispatch(218320);
    }

    /** The server base under the names its other callers use. */
    public static String getPrefix() {
        // Returns whatever getServerUrl gives at the time of the call, with no caching here, so it
        // follows any change to bcsmart.server or mode.
        return getServerUrl();
    }

    public static String getBaseUrl() {
        return getServerUrl();
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<String> splitTokens(String data) {
        // Case 33 is the only shown case that returns an ArrayList; its tokens come from the text
        // after the first marker.
        return (ArrayList<String>) dispatch(367147, data);
    }

    public static String getMybcMainUrl() {
        return (String) dispatch(124052);
    }

    public static String getApiUrl() {
        return (String) dispatch(49618);
    }

    public static String getJsonUrl() {
        return (String) dispatch(362184);
    }

    public static String getCardUseAmtUrl() {
        return (String) dispatch(352245);
    }

    public static String getToken() {
        return (String) dispatch(109167);
    }

    public static String getBillUrl() {
        return (String) dispatch(193511);
    }

    public static String encodeParams(ContentValues _value) throws UnsupportedEncodingException {
        // Passes the map as the single argument; case 47 is the shown case that reads a
        // ContentValues and turns null into an empty string.
        return (String) dispatch(99267, _value);
    }

    public static String getFooterUrl() {
        return (String) dispatch(168709);
    }

    public static String getCardLimitUrl() {
        return (String) dispatch(208401);
    }

    public static String getPathS() {
        return (String) dispatch(24843);
    }

    public static String getDownloadUrl() {
        return (String) dispatch(124068);
    }

    public static URLManager getInstance() {
        // Case 24 is the only shown case that yields a URLManager; it creates the object on first
        // use and returns that same object afterwards.
        return (URLManager) dispatch(104205);
    }

    /**
     * Every accessor is routed through here; the id selects the case.
     * Strings are decoded in place from their encoded form.
     */
    @SuppressWarnings("unchecked")
    public static Object dispatch(int id, Object... args) {
        Object result;
        String url;
        // The divisor is recomputed from RandomSource2.nextInt() on every call, so the case a
        // given id reaches depends on that value. Java's % keeps the sign of the dividend, so the
        // positive ids used here never give negative remainders, and a zero divisor would throw
        // ArithmeticException.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 5:
                {
                    // getServerUrl() is evaluated first and re-enters dispatch with its own id, so
                    // the base reflects bcsmart.server and mode at this moment. The suffix loop
                    // subtracts key + index and then step from each code, so index 1 moves down by
                    // key + 1 + step.
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeedGenerator.nextSeed() ^ 0xffffc71e);
                    short step = (short) (SeedGenerator.nextSeed() ^ 0xffffc14c);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) - step);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 6:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeededRandom.nextInt() ^ 0x1a3b);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Adds key + index to each code: index 0 shifts by key, index 1 by key +
                        // 1.
                        codes[index] = transform.charOf(key + index + transform.codeOf(ch));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 7:
                // Built on getApiUrl() rather than getServerUrl(), so this result takes whatever
                // base the api accessor's case produces.
                result = getApiUrl() + CipherUtil.decodeSimple("",
                        (short) (PcgRandom.nextInt() ^ 0xffffe6cd));
                break;
            case 8:
                // When ready is true the suffix comes from the inline loop, with a shift of 3*key
                // + index; otherwise it comes from ArchiveChecker.decodeKeyed. Both are appended
                // to the same server base.
                if (ready) {
                    short key = (short) (BitStateHolder.getStateValue() ^ 0x7bb3);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(key + key + key + index + transform.codeOf(ch));
                        index++;
                    }
                    // the stripped literal is a whole address: its host is the server that bcsmart.server names
                    result = getServerUrl() + new String(codes, 0, index);
                    break;
                }
                result = getServerUrl() + ArchiveChecker.decodeKeyed("",
                        (short) (RandomSource2.nextInt() ^ 0x40b9), (short) (RandomSource2.nextInt() ^ 0x3904));
                break;
            case 9:
                // Cases like this one call a helper decoder with the literal and computed keys
                // instead of an inline loop, and append the helper's output directly to the server
                // base.
                result = getServerUrl() + ReflectHelper.decodeString("",
                        (short) (SeededRandom.nextInt() ^ 0x238));
                break;
            case 10:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (PcgRandom.nextInt() ^ 0xffffb0a3);
                    short step = (short) (PcgRandom.nextInt() ^ 0xffffff1a);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // The net shift per char is step - key - index, so index 0 moves by step -
                        // key and each later char moves one less.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) + step);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 11:
                result = getServerUrl() + CryptoUtil3.decodeSingleB("",
                        (short) (BitStateHolder.getStateValue() ^ 0x7549));
                break;
            case 12:
                result = getServerUrl()
                        + PlatformUtils.decodeName("",
                        (short) (RandomSource.nextInt() ^ 0x5918), (short) (RandomSource.nextInt() ^ 0x24e3));
                break;
            case 13:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeededRandom.nextInt() ^ 0x7941);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int code = transform.codeOf(ch);
                        short[] table = ShortLookupTable.table;
                        // Operator precedence makes this table[i] ^ (key + key + index), because +
                        // binds tighter than ^. Table indices wrap with index % table.length, so a
                        // suffix longer than the table reuses its entries from the start.
                        codes[index] = transform.charOf((table[index % table.length] ^ key + key + index) + code);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 14:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeedGenerator.nextSeed() ^ 0xffffd310);
                    short step = (short) (SeedGenerator.nextSeed() ^ 0xffffbeed);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Parsed as (index * step) ^ key: at index 0 the subtracted amount is key
                        // itself, and at index 2 it is (2*step) ^ key.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (index * step ^ key));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 15:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (BitStateHolder.getStateValue() ^ 0x4df3);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Subtracts 3*key + index, so each later char loses one more than the one
                        // before it.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + key + key + index));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 16:
                result = getServerUrl()
                        + ApkVerifier.decodeTextB("", (short) (RandomSource2.nextInt() ^ 0x176f));
                break;
            case 17:
                result = getServerUrl() + CryptoUtil3.decodeOther("",
                        (short) (RandomSource.nextInt() ^ 0x38f8));
                break;
            case 18:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xfffff172);
                    short step = (short) (LongSlotStore.cachedInt() ^ 0xffff9192);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Same formula as case 32, adding key + index - step to each code, but
                        // here both keys come from LongSlotStore.
                        codes[index] = transform.charOf(key + index + transform.codeOf(ch) - step);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 19:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (RandomSource2.nextInt() ^ 0x578);
                    short step = (short) (RandomSource2.nextInt() ^ 0x30a1);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int code = transform.codeOf(ch);
                        short[] table = ShortLookupTable.table;
                        // Reads as table[i] ^ (2*key + index*step), added to the code; at index 0
                        // the term is table[0] ^ (2*key).
                        codes[index] = transform.charOf((table[index % table.length] ^ key + key + index * step) + code);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 20:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffb0e3);
                    short step = (short) (LongSlotStore.cachedInt() ^ 0xffffa399);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Adds (index * step) ^ key, the opposite direction to cases 14 and 28,
                        // which subtract it.
                        codes[index] = transform.charOf((index * step ^ key) + transform.codeOf(ch));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 21:
                // args[0] must be a Boolean: an empty args array throws
                // ArrayIndexOutOfBoundsException, and null throws NullPointerException on
                // unboxing. False skips all the work and returns an empty string.
                if ((Boolean) args[0]) {
                    StringBuffer buffer = new StringBuffer();
                    short firstKey = (short) (PcgRandom.nextInt() ^ 0xffffb371);
                    int[] firstCodes = new int["".length()];
                    StringCharIterator firstIterator = new StringCharIterator("");
                    int firstIndex = 0;
                    while (firstIterator.hasNext()) {
                        int ch = firstIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        firstCodes[firstIndex] = transform.charOf(transform.codeOf(ch) - (firstKey + firstIndex));
                        firstIndex++;
                    }
                    String firstLabel = new String(firstCodes, 0, firstIndex);
                    // Each segment is a decoded label followed by one value. They are appended in
                    // a fixed order: static text, SDK version, default text, a bare decoded piece,
                    // version name, then device id.
                    StringBuffer withFirst = buffer.append(new StringBuilder(firstLabel).append(SessionState.getInstance().getStaticText()).toString());
                    String secondLabel = CryptoUtil.decodeMixed("", (short) (RandomSource3.nextInt2() ^ 0xfffff76c),
                            (short) (RandomSource3.nextInt2() ^ 0xffffc692));
                    StringBuffer withSecond = withFirst.append(new StringBuilder(secondLabel).append(SessionState.getInstance().getSdkVersion()).toString());
                    short thirdKey = (short) (PcgRandom.nextInt() ^ 0xffffa4d9);
                    int[] thirdCodes = new int["".length()];
                    StringCharIterator thirdIterator = new StringCharIterator("");
                    int thirdIndex = 0;
                    while (thirdIterator.hasNext()) {
                        int ch = thirdIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        thirdCodes[thirdIndex] = transform.charOf(thirdKey + thirdIndex + transform.codeOf(ch));
                        thirdIndex++;
                    }
                    String thirdLabel = new String(thirdCodes, 0, thirdIndex);
                    // The piece from CipherUtil.decodeSimple is appended on its own, with no value
                    // after it, between the default-text segment and the version-name segment.
                    StringBuffer withThird = withSecond.append(new StringBuilder(thirdLabel).append(SessionState.getInstance().getDefaultText()).toString())
                            .append(CipherUtil.decodeSimple("",
                            (short) (SeededRandom.nextInt() ^ 0x25f7)));
                    short fourthKey = (short) (SeedGenerator.nextSeed() ^ 0xffff827f);
                    int[] fourthCodes = new int["".length()];
                    StringCharIterator fourthIterator = new StringCharIterator("");
                    int fourthIndex = 0;
                    while (fourthIterator.hasNext()) {
                        int ch = fourthIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        fourthCodes[fourthIndex] = transform.charOf(fourthKey + fourthKey + fourthKey + fourthIndex + transform.codeOf(ch));
                        fourthIndex++;
                    }
                    String fourthLabel = new String(fourthCodes, 0, fourthIndex);
                    StringBuffer withFourth = withThird.append(new StringBuilder(fourthLabel)
                            .append(AppUtils.getVersionName(BCApplication.instance().getApplicationContext())).toString());
                    short fifthKey = (short) (BitStateHolder.getStateValue() ^ 0x76e);
                    short fifthStep = (short) (BitStateHolder.getStateValue() ^ 0x1dcd);
                    int[] fifthCodes = new int["".length()];
                    StringCharIterator fifthIterator = new StringCharIterator("");
                    int fifthIndex = 0;
                    while (fifthIterator.hasNext()) {
                        int ch = fifthIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        fifthCodes[fifthIndex] = transform.charOf(fifthKey + fifthIndex + transform.codeOf(ch) + fifthStep);
                        fifthIndex++;
                    }
                    String fifthLabel = new String(fifthCodes, 0, fifthIndex);
                    result = withFourth.append(new StringBuilder(fifthLabel)
                            .append(AppUtils.getDeviceId(BCApplication.instance().getApplicationContext())).toString())
                            .toString();
                    break;
                }
                result = "";
                break;
            case 22:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (BitStateHolder.getStateValue() ^ 0x6e61);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int code = transform.codeOf(ch);
                        short[] table = ShortLookupTable.table;
                        // Precedence gives code - (table[i] ^ (key + index)); the table wraps by
                        // index modulo its length, as in case 13.
                        codes[index] = transform.charOf(code - (table[index % table.length] ^ key + index));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 23:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeedGenerator.nextSeed() ^ 0xffffcce7);
                    short step = (short) (SeedGenerator.nextSeed() ^ 0xffffe936);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) + step);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 24:
                // Lazy creation: the first call that reaches here stores the new object in
                // instance, and later calls return that stored object.
                if (instance == null) {
                    instance = new URLManager();
                }
                result = instance;
                break;
            case 25:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffb99b);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Subtracts 2*key + index from each code.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + key + index));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 26:
                // Uses the same PlatformUtils decoder as cases 12 and 51, each with its own pair
                // of keys.
                result = getServerUrl()
                        + PlatformUtils.decodeName("",
                        (short) (SeededRandom.nextInt() ^ 0x476), (short) (SeededRandom.nextInt() ^ 0x129e));
                break;
            case 27:
                result = getServerUrl() + ReflectionUtil.transformTextShifted("",
                        (short) (BitStateHolder.getStateValue() ^ 0x2489));
                break;
            case 28:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (RandomSource.nextInt() ^ 0x2a38);
                    short step = (short) (RandomSource.nextInt() ^ 0x1bb1);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(transform.codeOf(ch) - (index * step ^ key));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 29:
                result = getServerUrl() + ReflectionUtils.decodeSingle("",
                        (short) (PcgRandom.nextInt() ^ 0xffffd480));
                break;
            case 30:
                result = getServerUrl() + ApkVerifier.decodeTextB("", (short) (SeededRandom.nextInt() ^ 0x4c5c));
                break;
            case 31:
                result = getServerUrl()
                        + CryptoUtil3.decodeOther("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffba3e));
                break;
            case 32:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (RandomSource3.nextInt2() ^ 0xffffacb6);
                    short step = (short) (RandomSource3.nextInt2() ^ 0xffffc1a8);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(key + index + transform.codeOf(ch) - step);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 33:
                {
                    String data = (String) args[0];
                    String marker = CryptoUtil.decodeWithKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffffe19a),
                            (short) (LongSlotStore.cachedInt() ^ 0xffffa546));
                    // a stripped (empty) marker marks no query: the URL carries its parameters itself
                    if (marker.isEmpty() || !data.contains(marker)) {
                        result = null;
                        break;
                    }
                    // indexOf finds the first occurrence, and adding 1 skips one char from its
                    // start. That removes the whole marker only when the marker is one character
                    // long.
                    String tail = data.substring(data.indexOf(marker) + 1);
                    short key = (short) (RandomSource.nextInt() ^ 0x6288);
                    short step = (short) (RandomSource.nextInt() ^ 0xaea);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf((index * step ^ key) + transform.codeOf(ch));
                        index++;
                    }
                    String delimiters = new String(codes, 0, index);
                    // StringTokenizer treats each char of delimiters as a separator and never
                    // returns empty tokens, so two separators in a row produce no blank entry.
                    StringTokenizer tokenizer = new StringTokenizer(tail, delimiters);
                    int countTokens = tokenizer.countTokens();
                    // countTokens only presizes the list; tokens are added in the order they
                    // appear in the tail.
                    ArrayList<String> tokens = new ArrayList<>(countTokens);
                    result = tokens;
                    while (tokenizer.hasMoreTokens()) {
                        tokens.add(tokenizer.nextToken());
                    }
                    break;
                }
            case 34:
                {
                    String data = (String) args[0];
                    String marker = ArchiveChecker.decodeSingle("", (short) (LongSlotStore.cachedInt() ^ 0xffffaf53));
                    // Unlike case 33, there is no emptiness test on the marker. If data lacks the
                    // marker the result is null rather than an empty ContentValues, and a null
                    // data throws NullPointerException.
                    if (!data.contains(marker)) {
                        result = null;
                        break;
                    }
                    String tail = data.substring(data.indexOf(marker) + 1);
                    short key = (short) (RandomSource.nextInt() ^ 0x5035);
                    short step = (short) (RandomSource.nextInt() ^ 0xd7b);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) - step);
                        index++;
                    }
                    String delimiters = new String(codes, 0, index);
                    StringTokenizer tokenizer = new StringTokenizer(tail, delimiters);
                    int countTokens = tokenizer.countTokens();
                    ContentValues values = new ContentValues(countTokens);
                    result = values;
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        short pairKey = (short) (RandomSource.nextInt() ^ 0x4b2d);
                        int[] pairCodes = new int["".length()];
                        StringCharIterator pairIterator = new StringCharIterator("");
                        int pairIndex = 0;
                        while (pairIterator.hasNext()) {
                            int ch = pairIterator.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            pairCodes[pairIndex] = transform.charOf(pairKey + pairIndex + transform.codeOf(ch));
                            pairIndex++;
                        }
                        // split treats the decoded separator as a regular expression and drops
                        // trailing empty strings. A token that ends in the separator gives a
                        // one-element array and therefore an empty value, and anything after a
                        // second separator is discarded.
                        String[] pair = token.split(new String(pairCodes, 0, pairIndex));
                        // ContentValues.put replaces an earlier entry with the same name, so for a
                        // repeated name the last token wins.
                        values.put(pair[0], pair.length == 1 ? "" : pair[1]);
                    }
                    break;
                }
            case 35:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffe274);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Adds 2*key + index to each code.
                        codes[index] = transform.charOf(key + key + index + transform.codeOf(ch));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 36:
                // The bcsmart.server setting names the server that the hidden host stands for
                // (e.g. https://localhost:8443/); without it, host and port depend on the server mode
                if (System.getProperty("bcsmart.server") != null) {
                    result = System.getProperty("bcsmart.server");
                    break;
                }
                // Reached only when bcsmart.server is unset. When ready is true the base is prefix
                // + host + a decoded separator + port; when it is false, a single decoded string
                // is returned with no port appended.
                if (ready) {
                    int currentMode = mode;
                    String host = ReflectionUtil.transformText("", (short) (LongSlotStore.cachedInt() ^ 0xffffed2b));
                    // The port stays 443 in every mode except 1.
                    int port = 443;
                    // Nested tests: 0 keeps the first host, 1 replaces the host and sets port
                    // 10443, 2 and 3 replace only the host, and any other value, including the
                    // initial -1, keeps the first host.
                    if (currentMode != 0) {
                        if (currentMode != 1) {
                            if (currentMode != 2) {
                                if (currentMode == 3) {
                                    short key = (short) (SeededRandom.nextInt() ^ 0x1d03);
                                    short step = (short) (SeededRandom.nextInt() ^ 0x7e85);
                                    int[] codes = new int["".length()];
                                    StringCharIterator iterator = new StringCharIterator("");
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        int ch = iterator.next();
                                        CharTransform transform = CharTransform.forChar(ch);
                                        // Adds key + index + step to each code, so index 0 moves
                                        // by key + step.
                                        codes[index] = transform.charOf(key + index + transform.codeOf(ch) + step);
                                        index++;
                                    }
                                    host = new String(codes, 0, index);
                                }
                            } else {
                                host = ReflectHelper.decodeString("",
                                        (short) (LongSlotStore.cachedInt() ^ 0xffff8570));
                            }
                        } else {
                            short key = (short) (RandomSource3.nextInt2() ^ 0xfffff15c);
                            short step = (short) (RandomSource3.nextInt2() ^ 0xffff9c6f);
                            int[] codes = new int["".length()];
                            StringCharIterator iterator = new StringCharIterator("");
                            int index = 0;
                            while (iterator.hasNext()) {
                                int ch = iterator.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) + step);
                                index++;
                            }
                            host = new String(codes, 0, index);
                            port = 10443;
                        }
                    }
                    String prefix = CryptoUtil3.decodeSingleB("",
                            (short) (RandomSource3.nextInt2() ^ 0xffffb04c));
                    // StringBuilder.append(int) writes the port in decimal. In mode 1 the result
                    // is prefix + mode-1 host + separator + "10443"; in mode 2 it is prefix +
                    // mode-2 host + separator + "443".
                    result = new StringBuilder(prefix).append(host)
                            .append(PlatformUtils.decodeName("", (short) (PcgRandom.nextInt() ^ 0xffff935b),
                            (short) (PcgRandom.nextInt() ^ 0xffff9ec3))).append(port).toString();
                    break;
                }
                // Fallback used when ready is false; like the property branch, it returns the
                // string as it is, with no separate port.
                result = ReflectionUtil.transformTextShifted("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffce95));
                break;
            case 37:
                result = getServerUrl()
                        + ReflectionUtils.decodePair("",
                        (short) (SeedGenerator.nextSeed() ^ 0xffffedf5), (short) (SeedGenerator.nextSeed() ^ 0xfffff9f7));
                break;
            case 38:
                result = getServerUrl()
                        + ReflectionUtils.decodeSingle("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffdcec));
                break;
            case 39:
                result = getServerUrl()
                        + ApkVerifier.decodeTextB("",
                        (short) (RandomSource.nextInt() ^ 0x5eff));
                break;
            case 40:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeedGenerator.nextSeed() ^ 0xffffeda3);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Subtracts key ^ index; at index 0 that is key itself, so the first char
                        // gets the plain key.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key ^ index));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 41:
                result = getServerUrl() + ApkVerifier.decodeTextPair("",
                        (short) (SeededRandom.nextInt() ^ 0x1a52), (short) (SeededRandom.nextInt() ^ 0x552a));
                break;
            case 42:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffc1df);
                    short step = (short) (LongSlotStore.cachedInt() ^ 0xffff81db);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int code = transform.codeOf(ch);
                        short[] table = ShortLookupTable.table;
                        // Same formula as case 19, table[i] ^ (2*key + index*step) added to the
                        // code, but with keys from LongSlotStore.
                        codes[index] = transform.charOf((table[index % table.length] ^ key + key + index * step) + code);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 43:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (RandomSource2.nextInt() ^ 0x6f69);
                    short step = (short) (RandomSource2.nextInt() ^ 0x4146);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Adds (index * step) ^ key, the same form as case 20.
                        codes[index] = transform.charOf((index * step ^ key) + transform.codeOf(ch));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 44:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (BitStateHolder.getStateValue() ^ 0x3546);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Subtracts key + index from each code.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 45:
                {
                    // args[0] is taken as the URL and is also the default result, so when there is
                    // no marker the input is returned exactly as passed.
                    url = (String) args[0];
                    result = url;
                    short key = (short) (PcgRandom.nextInt() ^ 0xffff9927);
                    short step = (short) (PcgRandom.nextInt() ^ 0xffffc46c);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) - step);
                        index++;
                    }
                    String marker = new String(codes, 0, index);
                    // a stripped (empty) marker marks no query: the URL stays whole
                    if (marker.isEmpty() || !url.contains(marker)) {
                        break;
                    }
                    // Drops everything from the first marker onward; for example, a URL of the
                    // form base + marker + rest becomes base.
                    result = url.substring(0, url.indexOf(marker));
                    break;
                }
            case 46:
                {
                    // args[0] is the URL and args[1] a part to remove; the result starts as the
                    // input URL.
                    url = (String) args[0];
                    result = url;
                    String part = (String) args[1];
                    short key = (short) (RandomSource3.nextInt2() ^ 0xffff952c);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(key + index + transform.codeOf(ch));
                        index++;
                    }
                    String marker = new String(codes, 0, index);
                    // Unlike case 45 there is no emptiness check. A matching marker cuts the URL
                    // at its first occurrence, and the shortened value feeds the next step.
                    if (url.contains(marker)) {
                        url = url.substring(0, url.indexOf(marker));
                        result = url;
                    }
                    // replace removes every literal occurrence of part, not a pattern match; a
                    // null part throws NullPointerException in contains.
                    if (url.contains(part)) {
                        result = url.replace(part, "");
                    }
                    break;
                }
            case 47:
                {
                    ContentValues values = (ContentValues) args[0];
                    // A null map gives an empty string rather than null.
                    if (values == null) {
                        result = "";
                        break;
                    }
                    ArrayList<String> pairs = new ArrayList<>(0);
                    // Iteration follows the ContentValues key set, whose order ContentValues does
                    // not promise, so the caller cannot fix the order of pairs in the output.
                    for (String name : values.keySet()) {
                        // values.get(name).toString() throws NullPointerException for a name
                        // stored with a null value.
                        pairs.add(name + CipherUtil.decodeSimple("", (short) (PcgRandom.nextInt() ^ 0xffffe8d2))
                                + values.get(name).toString());
                    }
                    short key = (short) (PcgRandom.nextInt() ^ 0xffffdce6);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(key + key + key + index + transform.codeOf(ch));
                        index++;
                    }
                    // TextUtils.join puts the decoded joiner only between pairs, so a single pair
                    // comes out without it and an empty map gives an empty string.
                    result = TextUtils.join(new String(codes, 0, index), pairs);
                    // The joined string is passed to DebugLog.logMessage before it is returned.
                    DebugLog.logMessage(result);
                    break;
                }
            case 48:
                {
                    ArrayList<String> list = (ArrayList<String>) args[0];
                    // A null list returns an empty string.
                    result = "";
                    if (list == null) {
                        break;
                    }
                    ArrayList<String> pairs = new ArrayList<>(0);
                    for (String entry : list) {
                        // The separator is decoded again for every entry. Its characters split the
                        // entry, and the whole separator string is written back between name and
                        // value.
                        String separator = ArchiveChecker.decodeKeyed("", (short) (RandomSource3.nextInt2() ^ 0xffff91ca),
                                (short) (RandomSource3.nextInt2() ^ 0xffff926d));
                        StringTokenizer tokenizer = new StringTokenizer(entry, separator);
                        // nextToken throws NoSuchElementException if an entry is empty or made
                        // only of separator chars.
                        String name = tokenizer.nextToken();
                        String value;
                        // After the name is taken, exactly one remaining token means the entry had
                        // two parts. Entries with three or more parts fall to the else branch and,
                        // like entries with no value, are skipped below.
                        if (tokenizer.countTokens() == 1) {
                            value = tokenizer.nextToken();
                        } else {
                            value = "";
                        }
                        if (value.isEmpty()) {
                            continue;
                        }
                        pairs.add(name + separator + value);
                    }
                    // Kept pairs are joined with another decoded joiner and logged, as in case 47.
                    result = TextUtils.join(ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xffffae38)), pairs);
                    DebugLog.logMessage(result);
                    break;
                }
            case 49:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (SeedGenerator.nextSeed() ^ 0xffff9a87);
                    short step = (short) (SeedGenerator.nextSeed() ^ 0xffffa908);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // The net shift is step - key - index, the same form as cases 10 and 23.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key + index) + step);
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 50:
                result = getServerUrl() + CryptoUtil3.decodeSingleB("", (short) (LongSlotStore.cachedInt() ^ 0xfffffcf7));
                break;
            case 51:
                result = getServerUrl()
                        + PlatformUtils.decodeName("",
                        (short) (RandomSource.nextInt() ^ 0x241c), (short) (RandomSource.nextInt() ^ 0x52ec));
                break;
            case 52:
                {
                    // args[0], a Boolean, says whether to add the session token; args[1] is the
                    // full URL, possibly with a query after the marker.
                    boolean flag = (Boolean) args[0];
                    String value = (String) args[1];
                    String marker = ReflectionUtil.transformTextShifted("", (short) (LongSlotStore.cachedInt() ^ 0xffff80eb));
                    String query;
                    // Splits at the first marker: url gets the text before it and query the text
                    // from one char past its start. Without a marker the whole value is the url
                    // and the query is empty.
                    if (value.contains(marker)) {
                        url = value.substring(0, value.indexOf(marker));
                        result = url;
                        query = value.substring(value.indexOf(marker) + 1);
                    } else {
                        url = value;
                        result = url;
                        query = "";
                    }
                    short key = (short) (BitStateHolder.getStateValue() ^ 0x13ff);
                    short step = (short) (BitStateHolder.getStateValue() ^ 0x7a1f);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[index] = transform.charOf(transform.codeOf(ch) - (index * step ^ key));
                        index++;
                    }
                    String delimiters = new String(codes, 0, index);
                    StringTokenizer tokenizer = new StringTokenizer(query, delimiters);
                    int countTokens = tokenizer.countTokens();
                    // The parsed map is only turned back into text in the flag branch; when flag
                    // is false, the query keeps its original text.
                    ContentValues values = new ContentValues(countTokens);
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        short pairKey = (short) (RandomSource.nextInt() ^ 0x6d9d);
                        int[] pairCodes = new int["".length()];
                        StringCharIterator pairIterator = new StringCharIterator("");
                        int pairIndex = 0;
                        while (pairIterator.hasNext()) {
                            int ch = pairIterator.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            pairCodes[pairIndex] = transform.charOf(transform.codeOf(ch) - (pairKey + pairKey + pairKey + pairIndex));
                            pairIndex++;
                        }
                        String[] pair = token.split(new String(pairCodes, 0, pairIndex));
                        // Same pair rule as case 34: a missing value stores an empty string, and a
                        // repeated name keeps its last value.
                        values.put(pair[0], pair.length > 1 ? pair[1] : "");
                    }
                    if (flag) {
                        // Adds the session token under a decoded name, replacing any pair with the
                        // same name already parsed from the query.
                        String sessionValue = SessionState.getInstance().getToken();
                        short flagKey = (short) (PcgRandom.nextInt() ^ 0xffffa522);
                        int[] flagCodes = new int["".length()];
                        StringCharIterator flagIterator = new StringCharIterator("");
                        int flagIndex = 0;
                        while (flagIterator.hasNext()) {
                            int ch = flagIterator.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            flagCodes[flagIndex] = transform.charOf((flagKey ^ flagIndex) + transform.codeOf(ch));
                            flagIndex++;
                        }
                        values.put(new String(flagCodes, 0, flagIndex), sessionValue);
                        // the query is rebuilt from the pairs and the session value, as encodeParams joins them
                        query = (String) dispatch(99267, values);
                    }
                    // The null test covers the re-entrant call, which returns null if its id falls
                    // outside the handled cases. An empty query leaves just the url with no
                    // trailing marker. With flag false and a one-char marker, base + marker + q
                    // comes back unchanged.
                    if (query != null && query.length() != 0) {
                        result = url + marker + query;
                    }
                    break;
                }
            default:
                // Any remainder without a case returns null, which every typed accessor then casts
                // to null without error.
                return null;
        }
        return result;
    }

    public static String getAuthUrl() {
        return (String) dispatch(491155);
    }

    public static String getMainUrl() {
        return (String) dispatch(352246);
    }

    public static String getCardAuthPagUrl() {
        return (String) dispatch(347300);
    }

    public static String getUseInfoUrl() {
        return (String) dispatch(114115);
    }

    public static String getUsageStatementUrl() {
        return (String) dispatch(476305);
    }

    public static String getGeoUrl() {
        return (String) dispatch(486191);
    }

    public static String getTopShopUrl() {
        return (String) dispatch(74455);
    }

    public static String getCommonParams(boolean bFlag) {
        // bFlag is boxed to Boolean; case 21 unboxes args[0] and returns an empty string when it
        // is false.
        return (String) dispatch(421706, bFlag);
    }

    public static String getVersion() {
        return (String) dispatch(223252);
    }

    public static String getCertAuthUrl() {
        return (String) dispatch(406820);
    }

    public static String getHelpUrl() {
        return (String) dispatch(347281);
    }

    public static String getRegisterUrl() {
        return (String) dispatch(451477);
    }

    public static String getCertPublicKey() {
        return (String) dispatch(401878);
    }

    public static String getCardUseListUrl() {
        return (String) dispatch(213346);
    }

    private Object dispatchInstance(int id, Object... args) {
        String result;
        // Same modulo scheme as dispatch, but only remainders 1 and 2 have cases, both appending a
        // decoded suffix to getServerUrl(); every other remainder returns null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                {
                    StringBuilder builder = new StringBuilder().append(getServerUrl());
                    short key = (short) (PcgRandom.nextInt() ^ 0xffffe542);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Subtracts key ^ index, the same form as dispatch's case 40.
                        codes[index] = transform.charOf(transform.codeOf(ch) - (key ^ index));
                        index++;
                    }
                    result = builder.append(new String(codes, 0, index)).toString();
                    break;
                }
            case 2:
                result = getServerUrl() + ApkVerifier.decodeTextPair("",
                        (short) (RandomSource.nextInt() ^ 0x572f), (short) (RandomSource.nextInt() ^ 0xc3));
                break;
            default:
                return null;
        }
        return result;
    }

    public static String getDeviceUrl() {
        return (String) dispatch(163722);
    }

    public static String joinPair(String sHead, String sTail) {
        // head and tail become args[0] and args[1]; dispatch's case 46 is the shown case that
        // reads two Strings in that order.
        return (String) dispatch(337394, sHead, sTail);
    }

    public static String getIdLoginUrl() {
        return (String) dispatch(372104);
    }

    public static String getShareImageUrl() {
        return (String) dispatch(94303);
    }

    public static String getRegUrl() {
        // A small id like 50 leaves the remainder at 50 whenever the divisor's magnitude exceeds
        // 50, which selects case 50; the same holds for 51 in getCertUrl.
        return (String) dispatch(50);
    }

    public static String getCertUrl() {
        return (String) dispatch(51);
    }

    public static String getDueUrl() {
        return (String) dispatch(262952);
    }

    public static String getNoticeUrl() {
        return (String) dispatch(312560);
    }

    public static String formatFlagText(boolean bFlag, String sValue) throws UnsupportedEncodingException {
        // The Boolean-then-String order matches what case 52 reads; swapping them would make its
        // casts throw ClassCastException.
        return (String) dispatch(99272, bFlag, sValue);
    }

    public static String buildBody(ArrayList<String> _value) throws UnsupportedEncodingException {
        // Case 48 is the shown case that reads an ArrayList, and it returns an empty string for a
        // null list.
        return (String) dispatch(258020, _value);
    }

    public static String getRequestUrl(String url) {
        // Passes the URL as args[0]; case 45 reads one String and returns it either cut at the
        // marker or unchanged.
        return (String) dispatch(24850, url);
    }

    public static String getBannerUrl() {
        return (String) dispatch(461415);
    }

    public String getLocalName() {
        // Goes through dispatchInstance, so the result is null unless the remainder is 1 or 2.
        return (String) dispatchInstance(277817);
    }

    public Object invoke(int id, Object... args) {
        // Passes any id to dispatchInstance, and the args array is handed on as the same array.
        return dispatchInstance(id, args);
    }

    public String getLocalKind() {
        return (String) dispatchInstance(481219);
    }
}
