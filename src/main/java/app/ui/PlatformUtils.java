package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class PlatformUtils {
    /**
     * Every decode variant in this class returns text unchanged, whatever keys and steps it is
     * given.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeChars(String text, int key) {
        return text;
    }

    public static String decodeFromTable(String text, int key, int step) {
        return text;
    }

    public static String decodeIndex(String text, int key, int step) {
        return text;
    }

    public static String decodeKey(String text, int key) {
        return text;
    }

    public static String decodeKey(String text, int key, int step) {
        return text;
    }

    public static String decodeName(String text, int key, int step) {
        return text;
    }

    public static String decodeOneKey(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    public static String decodeShifted(String text, int key) {
        return text;
    }

    public static String decodeSingle(String text, int key) {
        return text;
    }

    public static String decodeSlot(String text, int key) {
        return text;
    }

    public static String decodeSpan(String text, int key, int step) {
        return text;
    }

    public static String decodeString(String text, int key) {
        return text;
    }

    public static String decodeString(String text, int key, int step) {
        return text;
    }

    public static String decodeText(String text, int key) {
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

    public static String decrypt(String text, int key) {
        return text;
    }

    public static String first(String text, int key) {
        return text;
    }

    public static String simpleCipher2(String text, int key) {
        return text;
    }

    /** Name bytes of an archive entry: printable ASCII. */
    public static boolean isAllowed(byte b) {
        // Bytes 0x20 to 0x7e pass, so 'A' (0x41) passes and tab (0x09) fails. 0x7f fails, and so
        // does every byte from 0x80 to 0xff, because Java bytes are signed and those values are
        // negative.
        return b >= 0x20 && b < 0x7f;
    }
}
