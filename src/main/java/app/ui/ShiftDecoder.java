package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class ShiftDecoder {
    /**
     * Every overload here returns text unchanged and ignores key and step, so any one gives the
     * same result.
     */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int step) {
        return text;
    }

    public static String decodeAlt(String text, int key) {
        return text;
    }

    public static String decodeMixed(String text, int key) {
        return text;
    }

    public static String decodeShifted(String text, int key, int step) {
        return text;
    }

    public static String unmask(String text, int key, int step) {
        return text;
    }

    public static String unshift(String text, int key, int step) {
        return text;
    }
}
