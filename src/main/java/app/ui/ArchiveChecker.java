package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ArchiveChecker {
    /**
     * Every String method here returns its text argument exactly as it came in, null included. key
     * and step are never read, so any key, any step and any overload give the same result.
     */
    public static String checkArchive(String text, int key, int step) {
        return text;
    }

    public static String checkText(String text, int key) {
        return text;
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeArchiveName(String text, int key, int step) {
        return text;
    }

    public static String decodeBasic(String text, int key) {
        return text;
    }

    public static String decodeBlock(String text, int key) {
        return text;
    }

    public static String decodeBoth(String text, int key, int step) {
        return text;
    }

    public static String decodeChars(String text, int key) {
        return text;
    }

    public static String decodeCheck(String text, int key) {
        return text;
    }

    public static String decodeDatePattern(String text, int key, int step) {
        return text;
    }

    public static String decodeDual(String text, int key, int step) {
        return text;
    }

    public static String decodeFallback(String text, int key) {
        return text;
    }

    public static String decodeHex(String text, int key) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodeLabel(String text, int key) {
        return text;
    }

    public static String decodeMessage(String text, int key) {
        return text;
    }

    public static String decodeName(String text, int key, int step) {
        return text;
    }

    public static String decodeNamed(String text, int key, int step) {
        return text;
    }

    public static String decodeOne(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodePlain(String text, int key) {
        return text;
    }

    public static String decodePrefix(String text, int key) {
        return text;
    }

    public static String decodeRange(String text, int key, int step) {
        return text;
    }

    public static String decodeSeparator(String text, int key, int step) {
        return text;
    }

    public static String decodeSingle(String text, int key) {
        return text;
    }

    public static String decodeString(String text, int key) {
        return text;
    }

    public static String decodeString(String text, int key, int step) {
        return text;
    }

    public static String decodeTag(String text, int key) {
        return text;
    }

    public static String decodeTagPair(String text, int key, int step) {
        return text;
    }

    public static String decodeText(String text, int key) {
        return text;
    }

    public static String decodeText(String text, int key, int step) {
        return text;
    }

    public static String decodeTextPair(String text, int key, int step) {
        return text;
    }

    public static String decodeTwo(String text, int key, int step) {
        return text;
    }

    public static String decodeTypeName(String text, int key, int step) {
        return text;
    }

    public static String decodeUnitSuffix(String text, int key) {
        return text;
    }

    public static String decodeValue(String text, int key) {
        return text;
    }

    public static String decodeValue(String text, int key, int step) {
        return text;
    }

    public static String decodeWide(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKey(String text, int key) {
        return text;
    }

    public static String decodeWithKey(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeWithSeeds(String text, int key, int step) {
        return text;
    }

    public static String hasOid(String text, int key) {
        return text;
    }

    public static String logTag(String text, int key, int step) {
        return text;
    }

    public static String lookupText(String text, int key) {
        return text;
    }

    public static String reportError(String text, int key, int step) {
        return text;
    }

    /**
     * The resolve overloads differ only in which unread arguments they take, so switching between
     * them never changes the output.
     */
    public static String resolve(String text) {
        return text;
    }

    public static String resolve(String text, int key) {
        return text;
    }

    public static String resolve(String text, int key, int step) {
        return text;
    }

    public static String resolveText(String text, int key) {
        return text;
    }

    public static String resolveTextPair(String text, int key, int step) {
        return text;
    }

    /**
     * scrambleText and unscramble both return text unchanged, so a round trip gives back the input
     * in either order.
     */
    public static String scrambleText(String text, int key, int step) {
        return text;
    }

    public static String serviceName(String text, int key) {
        return text;
    }

    public static String unscramble(String text, int key, int step) {
        return text;
    }

    public static int invokeIntMethod(int code, long threadId) {
        try {
            // Whatever computeReflective returns is passed back as is. Nothing is checked or
            // cached.
            return CryptoUtil3.computeReflective(code, threadId);
        } catch (Throwable thrown) {
            // Every Throwable, Errors included, goes to throwUnchecked. code is returned only if
            // that call comes back normally.
            ReflectionUtil.throwUnchecked(thrown);
            return code;
        }
    }
}
