/*
 * Static logging helpers that report where a call came from and print the contents of maps. Every
 * public method forwards a fixed int id and its arguments to dispatch. dispatch reduces that id
 * modulo a divisor from RandomSource2 to pick a case, and it always returns null. The
 * caller-location cases read Thread.getStackTrace at a fixed or given index and build a record
 * from class suffix, separator, method name, decoded text and line number. The map cases print to
 * System.out and recurse into nested maps with a growing indent. The shared static level gates
 * most cases, which skip their work while it equals LEVEL_OFF.
 */
package app.ui;

import java.io.PrintStream;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public class DebugLog {

    /**
     * Shared by every caller. It starts at 4, which equals LEVEL_OFF, so the level-guarded cases
     * do nothing until some caller assigns a different value.
     */
    public static int level = 4;

    /**
     * Inside dispatch only LEVEL_OFF is ever tested, so any other value of level, including these
     * three, lets the guarded cases run the same way.
     */
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_OFF = 4;

    /**
     * These three texts are built once, when the class loads, each by a decoding helper given keys
     * mixed from a random source.
     */
    private static final String KEYED_TEXT = ReflectionUtils.decodeKeyed("", (short) (RandomSource2.nextInt() ^ 0x61ff), (short) (RandomSource2.nextInt() ^ 0xe34));
    private static final String OFFSET_TEXT = ReflectionUtils.accumulateOffsetText("", (short) (RandomSource2.nextInt() ^ 0x1115));
    private static final String XOR_TEXT;

    static {
        // Each code point is decoded with this key XORed with its index, so the same input
        // character yields different output at different positions.
        short key = (short) (SeededRandom.nextInt() ^ 0x4b28);
        int[] codepoints = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int cp = iter.next();
            CharTransform t = CharTransform.of(cp);
            codepoints[idx] = t.decode((key ^ idx) + t.offset(cp));
            ++idx;
        }
        XOR_TEXT = new String(codepoints, 0, idx);
    }

    /**
     * Forwards to dispatch with its own id. Like every public method here, it returns nothing
     * because dispatch's result is dropped.
     */
    public static void logError(String tag, Throwable e) {
        dispatch(456426, tag, e);
    }

    /**
     * depth is used directly as an index into the current thread's stack trace array, so it must
     * be below that array's length.
     */
    public static void logWithDepth(int depth, Object obj) {
        dispatch(421688, depth, obj);
    }

    // Every entry point passes an id whose remainder selects the case below.
    public static Object dispatch(int method, Object... args) {
        // Java's % keeps the sign of the dividend, so the positive ids used here give a
        // non-negative remainder. A divisor of zero would throw ArithmeticException, and a
        // remainder with no matching case returns null.
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default: {
                return null;
            }
            case 3: {
                // args[0] must be an Integer, which is what an int argument becomes in the varargs
                // call. args[1] may be null and is then replaced by an empty string.
                int depth = (Integer) args[0];
                Object str = args[1];
                if (level != LEVEL_OFF) {
                    Object sTag = str == null ? "" : str;
                    // getStackTrace is called three times for the same depth, and each call builds
                    // a fresh array. A depth at or past that array's length throws
                    // ArrayIndexOutOfBoundsException.
                    String fullClassName = Thread.currentThread().getStackTrace()[depth].getClassName();
                    String separator = CryptoUtil3.decodeText("", (short) (LongSlotStore.cachedInt() ^ 0xffffbcb0));
                    // When the separator is absent, lastIndexOf returns -1 and the start index
                    // becomes 0, so the full class name is kept. When the separator is found at
                    // index i, the text from i+1 to the end is taken.
                    String className = fullClassName.substring(fullClassName.lastIndexOf(separator) + 1, fullClassName.length());
                    String methodName = Thread.currentThread().getStackTrace()[depth].getMethodName();
                    int lineNumber = Thread.currentThread().getStackTrace()[depth].getLineNumber();
                    // The record reads, in order: decoded prefix, class suffix, separator, method
                    // name, decoded text, line number.
                    new StringBuilder(ApkVerifier.decodeTwoKeys("", (short) (BitStateHolder.next() ^ 0x411d), (short) (BitStateHolder.next() ^ 0x64e7)))
                            .append(className)
                            .append(separator)
                            .append(methodName)
                            .append(CryptoUtil.decodeShifted("", (short) ((RandomSource2.nextInt() ^ 0x23ce) & 0xffff), (short) ((RandomSource2.nextInt() ^ 0x8a5) & 0xffff)))
                            .append(lineNumber)
                            .toString();
                    sTag.toString();
                }
                break;
            }
            case 4: {
                Object str = args[0];
                if (level != LEVEL_OFF) {
                    String sTag = "";
                    // A null message is replaced by an empty string before use.
                    if (str == null) str = "";
                    Thread curThread = Thread.currentThread();
                    if (curThread == null) break;
                    StackTraceElement[] eles = curThread.getStackTrace();
                    if (eles == null) break;
                    // Index 3 counts from the top of the array that getStackTrace returns. The
                    // frame it reaches therefore depends on how many calls lie between the logging
                    // caller and this line, and each wrapper method added or removed shifts it by
                    // one.
                    int depth = 3;
                    StackTraceElement sTraceElement = eles[depth];
                    if (sTraceElement == null) break;
                    String clsName = sTraceElement.getClassName();
                    // Two keys drive the decoding loop below: a starting offset and a per-index
                    // multiplier.
                    short offset = (short) (SeedGenerator.getIntSeed() ^ 0xffffcff8);
                    short lenXor = (short) (SeedGenerator.getIntSeed() ^ 0xffff863e);
                    int[] codepoints = new int["".length()];
                    StringCharIterator iter = new StringCharIterator("");
                    int idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        // Because * binds before ^, the key is (idx*lenXor) XOR offset. For idx 0
                        // it is offset alone.
                        codepoints[idx] = t.decode((idx * lenXor ^ offset) + t.offset(cp));
                        ++idx;
                    }
                    String skipClassName = new String(codepoints, 0, idx);
                    // When the caller frame belongs to the decoded class, report the frame above it.
                    if (clsName.compareTo(skipClassName) == 0) {
                        // Stepping one frame up needs the array to hold at least five elements;
                        // otherwise ArrayIndexOutOfBoundsException is thrown.
                        sTraceElement = eles[4];
                        if (sTraceElement == null) break;
                    }

                    short fOffset = (short) (RandomSource.nextInt() ^ 0x690);
                    int[] codepoints1 = new int["".length()];
                    StringCharIterator iterator1 = new StringCharIterator("");
                    int idx1 = 0;
                    while (iterator1.hasNext()) {
                        int cp = iterator1.next();
                        CharTransform t = CharTransform.of(cp);
                        // Here offset plus index is subtracted from each character's offset, where
                        // the loop above added its key.
                        codepoints1[idx1] = t.decode(t.offset(cp) - (fOffset + idx1));
                        ++idx1;
                    }
                    String separator = new String(codepoints1, 0, idx1);
                    // Unlike case 3, a missing separator yields an empty class part here rather
                    // than the full name.
                    String _className_temp = clsName.lastIndexOf(separator) != -1 ? clsName.substring(clsName.lastIndexOf(separator) + 1) : sTag;
                    String methodName = sTraceElement.getMethodName();
                    int lineNumber = sTraceElement.getLineNumber();

                    StringBuilder builder = new StringBuilder(CryptoUtil.decodeOffset("", (short) (RandomSource.nextInt() ^ 0x7a9e), (short) (RandomSource.nextInt() ^ 0x5d0b))).append(_className_temp)
                            .append(separator)
                            .append(methodName);
                    short lineOffset = (short) (BitStateHolder.next() ^ 0x2420);
                    int[] codepoints2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int idx2 = 0;
                    while (iterator2.hasNext()) {
                        int cp = iterator2.next();
                        CharTransform t = CharTransform.of(cp);
                        // The key starts at lineOffset and grows by one for each character.
                        codepoints2[idx2] = t.decode(lineOffset + idx2 + t.offset(cp));
                        ++idx2;
                    }
                    builder.append(new String(codepoints2, 0, idx2))
                            .append(lineNumber)
                            .toString();
                    str.toString();
                }
                break;
            }
            case 5: {
                AbstractMap map = (AbstractMap) args[0];
                // Starts the dump with an empty indent at the root level.
                dumpMap(map, "");
                break;
            }
            case 6: {
                short offset;
                int idx;
                StringCharIterator iter;
                AbstractMap map = (AbstractMap) args[0];
                String dept = (String) args[1];
                // The raw map is walked through a String-typed iterator, so a non-String key fails
                // with ClassCastException when it is assigned.
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = map.get(key);
                    // Entries whose value is null print nothing at all.
                    if (value != null) {
                        // A nested map is printed as a header line with the key, then its own
                        // entries, then a closing line. The header carries no indent, while the
                        // closing line is prefixed with dept.
                        if (value instanceof Map) {
                            PrintStream printStream = System.out;
                            offset = (short) (RandomSource3.nextInt() ^ 0xffff96e8);
                            int[] codepoints = new int["".length()];
                            iter = new StringCharIterator("");
                            idx = 0;
                            while (iter.hasNext()) {
                                int cp = iter.next();
                                CharTransform t = CharTransform.of(cp);
                                // The key is twice offset plus the index, added to each
                                // character's offset.
                                codepoints[idx] = t.decode(t.offset(cp) + offset + offset + idx);
                                ++idx;
                            }

                            printStream.println(new StringBuilder().append(key).append(new String(codepoints, 0, idx)).toString());
                            // Each level of nesting appends one more decoded piece to the indent,
                            // and recursion goes as deep as the nesting. The nested value must
                            // extend AbstractMap, or the cast throws ClassCastException.
                            dumpMap((AbstractMap) value, dept + ReflectionUtil.transformText("", (short) ((RandomSource.nextInt() ^ 0x40d5) & 0xffff)));
                            System.out.println(dept + ArchiveChecker.checkArchive("", (short) (BitStateHolder.next() ^ 0x2ed4), (short) (BitStateHolder.next() ^ 0x4b02)));
                        } else if (value instanceof String || value instanceof Integer || value instanceof Double || value instanceof Float || value instanceof Long) {
                            PrintStream printStream = System.out;
                            offset = (short) (SeedGenerator.getIntSeed() ^ 0xffffa2a0);
                            short lenXor = (short) (SeedGenerator.getIntSeed() ^ 0xffffb191);
                            int[] codepoints = new int["".length()];
                            iter = new StringCharIterator("");
                            idx = 0;
                            while (iter.hasNext()) {
                                int cp = iter.next();
                                CharTransform t = CharTransform.of(cp);
                                // The key is lenXor minus (offset + idx), added to the character's
                                // offset.
                                codepoints[idx] = t.decode(t.offset(cp) - (offset + idx) + lenXor);
                                ++idx;
                            }

                            // Scalar lines read: indent, key, decoded separator text, then
                            // value.toString().
                            printStream.println(new StringBuilder().append(dept).append(key).append(new String(codepoints, 0, idx)).append(value.toString()).toString());
                        } else {
                            // Any other value type gets the same line layout but a separator text
                            // decoded with a different key.
                            PrintStream printStream = System.out;
                            offset = (short) (PcgRandom.nextInt() ^ 0xffff851d);
                            int[] codepoints = new int["".length()];
                            iter = new StringCharIterator("");
                            idx = 0;
                            while (iter.hasNext()) {
                                int cp = iter.next();
                                CharTransform t = CharTransform.of(cp);
                                int cpOffset = t.offset(cp);
                                short[] table = ShortLookupTable.table;
                                // table[idx % table.length] cycles through the lookup table, so
                                // text longer than the table reuses its entries from the start. An
                                // empty table would make % throw ArithmeticException.
                                codepoints[idx] = t.decode(cpOffset - (table[idx % table.length] ^ offset + idx));
                                ++idx;
                            }

                            printStream.println(new StringBuilder().append(dept).append(key).append(new String(codepoints, 0, idx)).append(value.toString()).toString());
                        }
                    }
                }
                break;
            }
            case 7: {
                String str = (String) args[0];
                Thread curThread = Thread.currentThread();
                if (curThread == null) break;
                String clsNameSuffix = "";
                StackTraceElement[] eles = curThread.getStackTrace();
                if (eles == null) break;
                // The caller's frame is read before the level check, so this stack walk happens
                // even while logging is off.
                StackTraceElement sTraceElement = eles[3];
                if (sTraceElement == null) break;
                String clsName = sTraceElement.getClassName();
                String separator = CryptoUtil3.decodeSeparator("", (short) (SeedGenerator.getIntSeed() ^ 0xfffff348));
                int fileIndex = clsName.lastIndexOf(separator);
                // Without a separator the suffix stays empty.
                if (fileIndex != -1) {
                    clsNameSuffix = clsName.substring(fileIndex + 1, clsName.length());
                }
                String methodName = sTraceElement.getMethodName();
                int lineNumber = sTraceElement.getLineNumber();
                if (level != LEVEL_OFF) {
                    short fileOffset;
                    short fOffset;
                    int[] codepoints;
                    int idx;
                    StringCharIterator iter;
                    fileOffset = (short) (RandomSource3.nextInt() ^ 0xffff9b01);
                    fOffset = (short) (RandomSource3.nextInt() ^ 0xffffc985);
                    codepoints = new int["".length()];
                    iter = new StringCharIterator("");
                    idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        int offset = t.offset(cp);
                        short[] table = ShortLookupTable.table;
                        // Java precedence applies * and + before ^, so the key here is the table
                        // entry XOR (idx*fOffset + fileOffset), subtracted from the character's
                        // offset.
                        codepoints[idx] = t.decode(offset - (table[idx % table.length] ^ idx * fOffset + fileOffset));
                        ++idx;
                    }

                    StringBuilder builder = new StringBuilder(new String(codepoints, 0, idx))
                            .append(clsNameSuffix)
                            .append(separator)
                            .append(methodName);
                    short lineOffset = (short) (SeedGenerator.getIntSeed() ^ 0xfffff6e5);
                    codepoints = new int["".length()];
                    iter = new StringCharIterator("");
                    idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        int offset = t.offset(cp);
                        short[] table = ShortLookupTable.table;
                        // By the same precedence, the key is the table entry XOR (2*lineOffset +
                        // idx), added to the character's offset.
                        codepoints[idx] = t.decode((table[idx % table.length] ^ lineOffset + lineOffset + idx) + offset);
                        ++idx;
                    }

                    builder.append(new String(codepoints, 0, idx))
                            .append(lineNumber)
                            .toString();
                }
                break;
            }
            case 8: {
                String tag = (String) args[0];
                Throwable e = (Throwable) args[1];
                if (level != LEVEL_OFF) {
                    ReflectionUtils.decodeKeyed("", (short) (BitStateHolder.next() ^ 0xdc9), (short) (BitStateHolder.next() ^ 0x2694));
                }
                break;
            }
            case 9: {
                short offset;
                int[] codepoints;
                int idx;
                StringCharIterator iter;
                String tag = (String) args[0];
                if (level != LEVEL_OFF) {
                    offset = (short) (SeededRandom.nextInt() ^ 0x7464);
                    codepoints = new int["".length()];
                    iter = new StringCharIterator("");
                    idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        int cpOffset = t.offset(cp);
                        // The key is three times offset plus the index, subtracted from each
                        // character's offset.
                        codepoints[idx] = t.decode(cpOffset - (offset + offset + offset + idx));
                        ++idx;
                    }

                    new String(codepoints, 0, idx);

                }
                break;
            }
            case 10: {
                int fileOffset;
                String tag = (String) args[0];
                if (level != LEVEL_OFF) {
                    fileOffset = RandomSource.nextInt() ^ 0x84b;

                    // Masking with 0xffff keeps the low 16 bits, which is the same part the short
                    // cast keeps.
                    ApkVerifier.verifyApk("", (short) (fileOffset & 0xffff));

                }
                break;
            }
            case 11: {
                short offset;
                int[] codepoints;
                int idx;
                StringCharIterator iter;
                String tag = (String) args[0];
                Throwable e = (Throwable) args[1];
                if (level != LEVEL_OFF) {
                    offset = (short) (PcgRandom.nextInt() ^ 0xfffffa9a);
                    codepoints = new int["".length()];
                    iter = new StringCharIterator("");
                    idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        // The subtracted key is offset XOR index, so for index 0 it is just
                        // offset.
                        codepoints[idx] = t.decode(t.offset(cp) - (offset ^ idx));
                        ++idx;
                    }

                    new String(codepoints, 0, idx);

                }
                break;
            }
            case 12: {
                String str = (String) args[0];
                // Index 3 is read with no null or length checks and before the level test, unlike
                // case 7.
                StackTraceElement sTraceElement = Thread.currentThread().getStackTrace()[3];
                String clsName = sTraceElement.getClassName();

                int fileIndex = clsName.lastIndexOf(ApkVerifier.decodeTwoKeys("", (short) (SeededRandom.nextInt() ^ 0x54cc), (short) (SeededRandom.nextInt() ^ 0x2ca)));
                // A missing separator gives fileIndex -1, so the substring starts at 0 and keeps
                // the whole class name.
                String clsNameSuffix = clsName.substring(fileIndex + 1, clsName.length());
                String methodName = sTraceElement.getMethodName();
                if (level != LEVEL_OFF) {
                    StringBuilder builder = new StringBuilder(clsNameSuffix);
                    short nameOffset = (short) (RandomSource2.nextInt() ^ 0x6d2);
                    short nameStep = (short) (RandomSource2.nextInt() ^ 0x2127);
                    int[] nameCodepoints = new int["".length()];
                    StringCharIterator nameIterator = new StringCharIterator("");
                    int nameIdx = 0;
                    while (nameIterator.hasNext()) {
                        int cp = nameIterator.next();
                        CharTransform t = CharTransform.of(cp);
                        int cpOffset = t.offset(cp);
                        short[] table = ShortLookupTable.table;
                        // Precedence makes the key the table entry XOR (2*nameOffset +
                        // nameIdx*nameStep).
                        nameCodepoints[nameIdx] = t.decode((table[nameIdx % table.length] ^ nameOffset + nameOffset + nameIdx * nameStep) + cpOffset);
                        ++nameIdx;
                    }
                    builder.append(new String(nameCodepoints, 0, nameIdx))
                            .append(methodName);
                    short msgOffset = (short) (PcgRandom.nextInt() ^ 0xffffe0dc);
                    short msgStep = (short) (PcgRandom.nextInt() ^ 0xffffe19c);
                    int[] msgCodepoints = new int["".length()];
                    StringCharIterator msgIterator = new StringCharIterator("");
                    int msgIdx = 0;
                    while (msgIterator.hasNext()) {
                        int cp = msgIterator.next();
                        CharTransform t = CharTransform.of(cp);
                        // Here the key is msgIdx*msgStep XOR msgOffset, since * binds before ^.
                        msgCodepoints[msgIdx] = t.decode((msgIdx * msgStep ^ msgOffset) + t.offset(cp));
                        ++msgIdx;
                    }
                    // The record built so far reads: class suffix, decoded text, method name,
                    // decoded text, message.
                    builder.append(new String(msgCodepoints, 0, msgIdx))
                            .append(str)
                            .toString();
                    short tailOffset = (short) (PcgRandom.nextInt() ^ 0xffffa219);
                    int[] codepoints = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int idx = 0;
                    while (iterator.hasNext()) {
                        int cp = iterator.next();
                        CharTransform t = CharTransform.of(cp);
                        codepoints[idx] = t.decode(t.offset(cp) - (tailOffset + idx));
                        ++idx;
                    }

                    new String(codepoints, 0, idx);

                }
                break;
            }
            case 13: {
                String tag = (String) args[0];
                if (level != LEVEL_OFF) {
                    short offset = (short) (RandomSource.nextInt() ^ 0x7de4);
                    short fileOffset = (short) (RandomSource.nextInt() ^ 0x6159);
                    int[] codepoints = new int["".length()];
                    StringCharIterator iter = new StringCharIterator("");
                    int idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        int cpOffset = t.offset(cp);
                        // offset plus index and then fileOffset are subtracted in turn, so for
                        // index 0 the total removed is offset plus fileOffset.
                        codepoints[idx] = t.decode(cpOffset - (offset + idx) - fileOffset);
                        ++idx;
                    }

                    new String(codepoints, 0, idx);

                }
                break;
            }
            case 14: {
                short offset;
                int[] codepoints;
                int idx;
                StringCharIterator iter;
                String tag = (String) args[0];
                Throwable e = (Throwable) args[1];
                if (level != LEVEL_OFF) {
                    offset = (short) (SeededRandom.nextInt() ^ 0x544a);
                    codepoints = new int["".length()];
                    iter = new StringCharIterator("");
                    idx = 0;
                    while (iter.hasNext()) {
                        int cp = iter.next();
                        CharTransform t = CharTransform.of(cp);
                        codepoints[idx] = t.decode(offset + idx + t.offset(cp));
                        ++idx;
                    }

                    new String(codepoints, 0, idx);

                }
                break;
            }
        }
        // Every case breaks to this line, so dispatch in this class always yields null.
        return null;
    }

    public static void logInfo(String strTag) {
        dispatch(456422, strTag);
    }

    public static void printMap(AbstractMap map) {
        dispatch(19849, map);
    }

    public static void logWarning(String strTag, Throwable e) {
        dispatch(74426, strTag, e);
    }

    public static void logException(String strTag, Throwable e) {
        dispatch(456420, strTag, e);
    }

    /**
     * 맵 나열용 .. 확인용.
     */
    public static void dumpMap(AbstractMap map, String dept) {
        // dept is the text written before each entry. The map-walking case passes it on,
        // lengthened, to nested maps.
        dispatch(377042, map, dept);
    }

    public static void logDebug(String str) {
        dispatch(262946, str);
    }

    public static void logTrace(String str) {
        dispatch(4973, str);
    }

    public static void logVerbose(String str) {
        dispatch(14890, str);
    }

    public static void logNotice(String str) {
        dispatch(302630, str);
    }

    public static void logObject(Object obj) {
        dispatch(24809, obj);
    }

    // Other forms the callers use for the same levels.
    public static void log(String str) {
        logDebug(str);
    }

    public static void debug(String str) {
        logDebug(str);
    }

    public static void logMessage(Object obj) {
        // String.valueOf turns a null object into the text "null" instead of failing.
        logDebug(String.valueOf(obj));
    }

    public static void logLine(String str) {
        logDebug(str);
    }

    public static void logText(String str) {
        logDebug(str);
    }

    public static void logStep(String str) {
        logDebug(str);
    }

    public static void logDetail(String str) {
        logDebug(str);
    }

    public static void print(String str) {
        logDebug(str);
    }

    public static void write(String str) {
        logDebug(str);
    }

    public static void info(String str) {
        logInfo(str);
    }

    public static void warn(String str) {
        logNotice(str);
    }

    public static void error(String str) {
        // Passes a null Throwable, so the message goes out with no exception attached.
        logError(str, null);
    }

    public static void logError(String str) {
        logError(str, null);
    }

    public static void logError(Throwable e) {
        // The exception's own text becomes the tag, and a null e gives the tag "null".
        logError(String.valueOf(e), e);
    }

    public static void logFailure(String str) {
        logError(str, null);
    }

    public static void logActivity(Object obj) {
        logObject(obj);
    }
}
