package app.ui;

/** Obfuscated literals; they were stripped, so each is handed back as given. */
public class TextDecoder {
    /**
     * Every method here returns text as passed, whatever key or step is given. The overloads and
     * names differ only in signature.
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

    public static String decodeHash(String text, int key) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int step) {
        return text;
    }

    public static String decodeOneKey(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int step) {
        return text;
    }

    /**
     * Takes no key at all and, like the rest, returns text unchanged.
     */
    public static String decodeText(String text) {
        return text;
    }

    public static String decodeTwoKey(String text, int key, int step) {
        return text;
    }

    public static String decodeTwoKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeWithKey(String text, int key) {
        return text;
    }

    public static String decodeWithKeys(String text, int key, int step) {
        return text;
    }

    public static String decodeWithShift(String text, int key, int step) {
        return text;
    }

    /**
     * decrypt, reveal, unmask and unscramble likewise return their input untouched.
     */
    public static String decrypt(String text, int key) {
        return text;
    }

    public static String resolveInfixTail(String text, int key) {
        return text;
    }

    public static String reveal(String text, int key) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }

    public static String unscramble(String text, int key) {
        return text;
    }

    public static String unscramble(String text, int key, int step) {
        return text;
    }
}
