package app.ui;

/**
 * Maps the code points of an obfuscated literal. The literals were stripped, so the plain
 * transform hands every value back as it is; the subclasses keep their own arithmetic.
 * The output methods wrap into 0..0x10FFFF, so a literal left in the sources comes out as some
 * code point (no hidden text) that new String(int[], ...) takes.
 */
public class CharTransform {
    private static final CharTransform PLAIN = new CharTransform();

    /** The value wrapped into the code-point range 0..0x10FFFF. */
    private static int codePoint(int value) {
        // floorMod keeps the result non-negative. For example, -1 becomes 0x10FFFF and 0x110000
        // becomes 0.
        return Math.floorMod(value, Character.MAX_CODE_POINT + 1);
    }

    /**
     * Every factory ignores its argument and returns the same shared instance, so any two results
     * are the same object.
     */
    public static CharTransform of(int codePoint) {
        return PLAIN;
    }

    public static CharTransform forChar(int codePoint) {
        return PLAIN;
    }

    public static CharTransform forCodePoint(int codePoint) {
        return PLAIN;
    }

    public static CharTransform fromCodePoint(int codePoint) {
        return PLAIN;
    }

    public static CharTransform get(int codePoint) {
        return PLAIN;
    }

    public static CharTransform select(int codePoint) {
        return PLAIN;
    }

    /** Size of the range the transform covers: every code point. */
    public int length() {
        // 0x110000, which is 1,114,112 values.
        return Character.MAX_CODE_POINT + 1;
    }

    /**
     * The three range checks accept any int, negatives and values past 0x10FFFF included.
     */
    public boolean inRange(int value) {
        return true;
    }

    public boolean isInRange(int value) {
        return true;
    }

    public boolean isValid(int value) {
        return true;
    }

    /**
     * From here on each method returns value unchanged. Only apply, charOf, encode, fromCode,
     * fromValue and toChar wrap it into the code point range.
     */
    public int addOffset(int value) {
        return value;
    }

    /**
     * Wrapped, so apply(-1) is 0x10FFFF, while decode(-1) stays -1.
     */
    public int apply(int value) {
        return codePoint(value);
    }

    public int baseValue(int value) {
        return value;
    }

    public int charFor(int value) {
        return value;
    }

    public int charOf(int value) {
        return codePoint(value);
    }

    public int codeOf(int value) {
        return value;
    }

    public int computeOffset(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }

    public int decrement(int value) {
        return value;
    }

    public int defaultCase(int value) {
        return value;
    }

    public int encode(int value) {
        return codePoint(value);
    }

    public int extract(int value) {
        return value;
    }

    public int fromCode(int value) {
        return codePoint(value);
    }

    public int fromIndex(int value) {
        return value;
    }

    public int fromInt(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int fromValue(int value) {
        return codePoint(value);
    }

    public int getCode(int value) {
        return value;
    }

    public int getOffset(int value) {
        return value;
    }

    public int getValue(int value) {
        return value;
    }

    public int invert(int value) {
        return value;
    }

    public int key(int value) {
        return value;
    }

    public int keyAt(int value) {
        return value;
    }

    public int keyOf(int value) {
        return value;
    }

    public int mapChar(int value) {
        return value;
    }

    public int mapValue(int value) {
        return value;
    }

    public int offset(int value) {
        return value;
    }

    public int offsetOf(int value) {
        return value;
    }

    public int rawValue(int value) {
        return value;
    }

    public int read(int value) {
        return value;
    }

    public int reduce(int value) {
        return value;
    }

    public int restore(int value) {
        return value;
    }

    public int reverse(int value) {
        return value;
    }

    public int shift(int value) {
        return value;
    }

    public int shiftChar(int value) {
        return value;
    }

    public int shiftOf(int value) {
        return value;
    }

    public int toChar(int value) {
        return codePoint(value);
    }

    public int toCode(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toInt(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int transform(int value) {
        return value;
    }

    public int value(int value) {
        return value;
    }

    public int write(int value) {
        return value;
    }
}
