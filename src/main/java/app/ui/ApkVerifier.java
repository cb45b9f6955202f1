package app.ui;

/** Keys and literals of the obfuscated code; the literals were stripped, so each is handed back as given. */
public class ApkVerifier {
    /**
     * Every decode, resolve and verify method here returns text as given. Key and step never
     * change the result, and a null text comes back null.
     */
    public static String decode(String text) {
        return text;
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeBasic(String text, int key) {
        return text;
    }

    public static String decodeByteSuffix(String text, int key) {
        return text;
    }

    public static String decodeChars(String text, int key) {
        return text;
    }

    public static String decodeCompositeInt(String text, int key, int step) {
        return text;
    }

    public static String decodeEmpty(String text) {
        return text;
    }

    public static String decodeEntry(String text, int key) {
        return text;
    }

    public static String decodeEntryName(String text, int key) {
        return text;
    }

    public static String decodeHint(String text, int key) {
        return text;
    }

    public static String decodeKey(String text, int key) {
        return text;
    }

    public static String decodeLabel(String text, int key) {
        return text;
    }

    public static String decodeLabel(String text, int key, int step) {
        return text;
    }

    public static String decodeName(String text, int key) {
        return text;
    }

    public static String decodeOne(String text, int key) {
        return text;
    }

    public static String decodeOneKey(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodePlain(String text) {
        return text;
    }

    public static String decodeShort(String text, int key) {
        return text;
    }

    public static String decodeSimple(String text, int key) {
        return text;
    }

    public static String decodeSingle(String text, int key) {
        return text;
    }

    public static String decodeSingleKey(String text, int key) {
        return text;
    }

    public static String decodeString(String text, int key, int step) {
        return text;
    }

    public static String decodeSwitchCipher(String text, int key) {
        return text;
    }

    public static String decodeTagC(String text, int key) {
        return text;
    }

    public static String decodeText(String text, int key) {
        return text;
    }

    public static String decodeTextB(String text, int key) {
        return text;
    }

    public static String decodeTextPair(String text, int key, int step) {
        return text;
    }

    public static String decodeTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeValue(String text, int key) {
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

    public static String decodeWithNegMask(String text, int key) {
        return text;
    }

    public static String decryptBase64(String text, int key, int step) {
        return text;
    }

    /**
     * Reads no activity state and handles no key press; it only returns RandomSource2.nextInt().
     */
    public static int onBackPressed() {
        return RandomSource2.nextInt();
    }

    public static String resolvePair(String text, int key, int step) {
        return text;
    }

    public static String resolveSingle(String text, int key) {
        return text;
    }

    /**
     * Performs no check: the text is returned unchanged whatever the key.
     */
    public static String verifyApk(String text, int key) {
        return text;
    }
}
