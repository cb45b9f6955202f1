/*
 * Static text helpers: byte counts shown in kilo, mega and giga units, splitting and joining
 * strings, truncating with a suffix, hex conversion both ways, regex checks and charset byte
 * lengths. Many methods need literal text, such as format templates, unit suffixes, separators,
 * delimiters, charset names and patterns. They rebuild that text at call time by walking a source
 * string one code point at a time. Each output code point comes from CharTransform, the position
 * index and short keys drawn from shared value sources. Class initialisation builds the public
 * constants once, and no method keeps state of its own.
 */
package app.ui;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class TextUtil {

    /**
     * Binary unit sizes are held as floats, so dividing a long by them keeps the fraction: 1024,
     * then 1,048,576, then 1,073,741,824.
     */
    private static final float KILOBYTE = 1024f;
    private static final float MEGABYTE = KILOBYTE * KILOBYTE;
    private static final float GIGABYTE = MEGABYTE * KILOBYTE;
    public static final String EMPTY_TEXT;
    public static final String DECODED_TEXT;
    public static final Pattern MATCH_PATTERN;
    /**
     * Lower-case hex digits indexed by nibble value; bytesToHex reads this array, so its output is
     * always lower case.
     */
    public static final char[] HEX_DIGITS;

    static {
        // Everything in this block runs once during class initialisation. An exception here, for
        // example from Pattern.compile, surfaces as ExceptionInInitializerError and leaves the
        // class unusable.
        EMPTY_TEXT = ReflectionUtil.transformText("", (short) (BitStateHolder.readStateShort() ^ 0x7025));
        {
            // Each key is a value from a shared source XORed with a constant and narrowed to 16
            // bits; it is sign-extended when added into the int arithmetic below.
            short keyA = (short) (PcgRandom.nextInt() ^ 0xffff9253);
            short keyC = (short) (PcgRandom.nextInt() ^ 0xffffc205);
            // The array is sized by the source's char count, which is an upper bound on its code
            // point count, so index never overruns it; only the first index entries become the
            // string.
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int originalCodePoint = iterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                int transformedCodePoint = transform.key(originalCodePoint);
                // Each output code point is the transformed source value plus both keys plus its
                // position, mapped back through the same transform.
                codePoints[index] = transform.apply(keyA + index + transformedCodePoint + keyC);
                index++;
            }
            DECODED_TEXT = new String(codePoints, 0, index);
        }
        {
            String decodedPatternString = ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xffffbda6));
            // Pattern.compile throws PatternSyntaxException if the rebuilt text is not a valid
            // regex, which would fail class initialisation.
            MATCH_PATTERN = Pattern.compile(decodedPatternString);
        }
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    /**
     * Delegates entirely to RegexSpanReplacer; the regex is passed as text, not as a compiled
     * Pattern.
     */
    public static CharSequence replaceText(CharSequence input, String regex, CharSequence replacement) {
        return RegexSpanReplacer.replace(input, regex, replacement);
    }

    /**
     * Picks a unit by comparing the absolute size with the float thresholds, so a negative size
     * gets the same unit as its magnitude. Example: 1536 is not below 1024 but is below 1,048,576,
     * so 1536 / 1024 = 1.5 goes into the template and the kilobyte suffix is appended.
     */
    public static String formatByteSize(long sizeInBytes) {
        float absSize = Math.abs(sizeInBytes);
        // Below 1024 the raw long is concatenated with a suffix, so no fraction appears: 512 gives
        // 512 followed by the suffix.
        if (absSize < KILOBYTE) {
            return sizeInBytes + ApkVerifier.decodeByteSuffix("", (short) (RandomSource2.nextInt() ^ 0x4800));
        }
        // Decode the number format template
        short formatKey = (short) (RandomSource3.nextInt() ^ 0x6456);
        // The template is rebuilt before the range checks because the kilo, mega and giga branches
        // all format with it.
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            // The per-position offset here is formatKey XOR index, subtracted from the transformed
            // code point.
            codePoints[index] = transform.apply(transform.key(originalCodePoint) - (formatKey ^ index));
            index++;
        }
        String formatTemplate = new String(codePoints, 0, index);
        if (absSize < MEGABYTE) {
            // Dividing by the float KILOBYTE makes this float division, so 1536 gives 1.5 rather
            // than 1.
            return String.format(formatTemplate, sizeInBytes / KILOBYTE) + ApkVerifier.decodeTwoKeys("",
                    (short) (RandomSource3.nextInt() ^ 0x446),
                    (short) (RandomSource3.nextInt() ^ 0x3abd));
        } else if (absSize < GIGABYTE) {
            StringBuilder builder = new StringBuilder()
                    .append(String.format(formatTemplate, sizeInBytes / MEGABYTE));
            short keyA = (short) (BitStateHolder.readStateShort() ^ 0x51a);
            short keyB = (short) (BitStateHolder.readStateShort() ^ 0x1361);
            int[] suffixCodePoints = new int["".length()];
            StringCharIterator suffixIterator = new StringCharIterator("");
            int suffixIndex = 0;
            while (suffixIterator.hasNext()) {
                int originalCodePoint = suffixIterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                int transformedCodePoint = transform.key(originalCodePoint);
                // The table is indexed modulo its length, so a suffix of any length wraps around
                // it.
                short[] lookupTable = ShortLookupTable.table;
                suffixCodePoints[suffixIndex] = transform.apply(
                        (lookupTable[suffixIndex % lookupTable.length] ^ keyA + keyA + suffixIndex * keyB) + transformedCodePoint);
                suffixIndex++;
            }
            return builder.append(new String(suffixCodePoints, 0, suffixIndex)).toString();
        } else {
            // Every size from 1,073,741,824 bytes up stays in gigabytes, so 5 TiB passes 5120 to
            // the template.
            StringBuilder builder = new StringBuilder()
                    .append(String.format(formatTemplate, sizeInBytes / GIGABYTE));
            short keyA = (short) (RandomSource3.nextInt() ^ 0x430c);
            short keyB = (short) (RandomSource3.nextInt() ^ 0x7a40);
            int[] suffixCodePoints = new int["".length()];
            StringCharIterator suffixIterator = new StringCharIterator("");
            int suffixIndex = 0;
            while (suffixIterator.hasNext()) {
                int originalCodePoint = suffixIterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                // Precedence makes this (index·keyB) XOR keyA, added to the transformed code
                // point.
                suffixCodePoints[suffixIndex] = transform.apply((suffixIndex * keyB ^ keyA) + transform.key(originalCodePoint));
                suffixIndex++;
            }
            return builder.append(new String(suffixCodePoints, 0, suffixIndex)).toString();
        }
    }

    /**
     * Uses the same thresholds as formatByteSize, but each range rebuilds its text with its own
     * keys and formula. The kilobyte range has its own template, while the mega and giga ranges
     * share the one built further down.
     */
    public static String formatFileSize(long byteCount) {
        float absSize = Math.abs(byteCount);
        if (absSize < KILOBYTE) {
            // Sizes under 1024 print as the raw long plus a unit suffix, with no division.
            return byteCount + ArchiveChecker.decodeUnitSuffix("", (short) (BitStateHolder.readStateShort() ^ 0x202e));
        } else if (absSize < MEGABYTE) {
            short keyA = (short) (BitStateHolder.readStateShort() ^ 0x5d3b);
            short keyB = (short) (BitStateHolder.readStateShort() ^ 0x63f2);
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int originalCodePoint = iterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                // The subtracted offset is keyA + index + keyB.
                codePoints[index] = transform.apply(transform.key(originalCodePoint) - (keyA + index) - keyB);
                index++;
            }
            String formatPattern = new String(codePoints, 0, index);
            // byteCount / KILOBYTE is float division; 2048 gives 2.0.
            StringBuilder builder = new StringBuilder().append(String.format(formatPattern, byteCount / KILOBYTE));
            short suffixKey = (short) (RandomSource3.nextInt() ^ 0x35f7);
            int[] suffixCodePoints = new int["".length()];
            StringCharIterator suffixIterator = new StringCharIterator("");
            int suffixIndex = 0;
            while (suffixIterator.hasNext()) {
                int originalCodePoint = suffixIterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                suffixCodePoints[suffixIndex] = transform.apply(suffixKey + suffixIndex + transform.key(originalCodePoint));
                suffixIndex++;
            }
            return builder.append(new String(suffixCodePoints, 0, suffixIndex)).toString();
        }
        // Decode the number format template shared by the larger units
        short formatKey = (short) (RandomSource2.nextInt() ^ 0x50b3);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            // Each code point is the transformed value plus 2·formatKey plus its position.
            codePoints[index] = transform.apply(formatKey + formatKey + index + transform.key(originalCodePoint));
            index++;
        }
        String formatPattern = new String(codePoints, 0, index);
        if (absSize < GIGABYTE) {
            StringBuilder builder = new StringBuilder().append(String.format(formatPattern, byteCount / MEGABYTE));
            short suffixKey = (short) (RandomSource.nextInt() ^ 0xffffbbaf);
            int[] suffixCodePoints = new int["".length()];
            StringCharIterator suffixIterator = new StringCharIterator("");
            int suffixIndex = 0;
            while (suffixIterator.hasNext()) {
                int originalCodePoint = suffixIterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                suffixCodePoints[suffixIndex] = transform.apply(
                        suffixKey + suffixKey + suffixKey + suffixIndex + transform.key(originalCodePoint));
                suffixIndex++;
            }
            return builder.append(new String(suffixCodePoints, 0, suffixIndex)).toString();
        } else {
            // 3,221,225,472 bytes divided by the float GIGABYTE gives 3.0.
            StringBuilder builder = new StringBuilder().append(String.format(formatPattern, byteCount / GIGABYTE));
            short keyA = (short) (SeededRandom.nextInt() ^ 0x7e9d);
            short keyB = (short) (SeededRandom.nextInt() ^ 0x4bfc);
            int[] suffixCodePoints = new int["".length()];
            StringCharIterator suffixIterator = new StringCharIterator("");
            int suffixIndex = 0;
            while (suffixIterator.hasNext()) {
                int originalCodePoint = suffixIterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                suffixCodePoints[suffixIndex] = transform.apply(
                        keyA + suffixIndex + transform.key(originalCodePoint) + keyB);
                suffixIndex++;
            }
            return builder.append(new String(suffixCodePoints, 0, suffixIndex)).toString();
        }
    }

    /**
     * Always reports whole kilobytes whatever the size and drops the fraction: 1536 bytes gives
     * (int)(1536 / 1024f) = 1, and 2 MiB gives 2048. The float-to-int cast clamps any result past
     * Integer.MAX_VALUE to that value.
     */
    public static String formatByteSizeCompact(long size) {
        String sizeText = String.format(NamespaceUtil.decodeCapitalized(
                "",
                (short) (PcgRandom.nextInt() ^ 0xfffff6d2),
                (short) (PcgRandom.nextInt() ^ 0xffffddb2)
        ), (int) (size / KILOBYTE));
        short suffixKey = (short) (SeededRandom.nextInt() ^ 0x5e1c);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            // The subtracted offset is 3·suffixKey + index.
            codePoints[index] = transform.apply(
                    transform.key(originalCodePoint) - (suffixKey + suffixKey + suffixKey + index));
            index++;
        }
        return sizeText + new String(codePoints, 0, index);
    }

    /**
     * Returns null for a null array. Otherwise TextUtils.join places a rebuilt separator between
     * the elements' toString values, so an empty array gives an empty string.
     */
    public static String joinToString(Object[] array) {
        if (array == null) {
            return null;
        }
        short seedValue = (short) (SeededRandom.nextInt() ^ 0x7cfa);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            int initialCodePoint = transform.key(originalCodePoint);
            int intermediateCodePoint = seedValue + index;
            short[] lookupTable = ShortLookupTable.table;
            int lookupValue = lookupTable[index % lookupTable.length];
            // Precedence: the table value XOR (seedValue + index) is subtracted, and index
            // advances in the same statement.
            codePoints[index++] = transform.apply(initialCodePoint - (lookupValue ^ intermediateCodePoint));
        }
        String separator = new String(codePoints, 0, index);

        return TextUtils.join(separator, array);
    }

    /**
     * The argument is the text being tested, and the regex itself is rebuilt here. String.matches
     * requires the whole text to match, not a substring, and a null argument throws
     * NullPointerException.
     */
    public static boolean matchesPattern(String patternString) {
        short keyA = (short) (RandomSource.nextInt() ^ 0xffffb0f0);
        short keyB = (short) (RandomSource.nextInt() ^ 0xfffffb70);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            codePoints[index] = transform.apply(transform.key(originalCodePoint) - (keyA + index) + keyB);
            index++;
        }
        return patternString.matches(new String(codePoints, 0, index));
    }

    /**
     * Two-stage check. The text as given must first pass matchesPattern, and only then is a second
     * regex rebuilt and tested against the lower-cased text. toLowerCase uses the default locale.
     */
    public static boolean isLowerMatch(String patternText) {
        if (!matchesPattern(patternText)) {
            return false;
        }
        String lowerText = patternText.toLowerCase();
        short key = (short) (LongSlotStore.cachedInt() ^ 0xffffca37);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            codePoints[index] = transform.apply(transform.key(originalCodePoint) - (key + key + index));
            index++;
        }
        return lowerText.matches(new String(codePoints, 0, index));
    }

    /**
     * Upper-cases only the first char and keeps the rest, so "hello world" gives "Hello world".
     * Empty input is returned as is, and null throws NullPointerException at isEmpty.
     */
    public static String capitalize(String strValue) {
        if (strValue.isEmpty()) {
            return strValue;
        }
        return strValue.substring(0, 1).toUpperCase() + strValue.substring(1);
    }

    /**
     * Only null is replaced; an empty string passes through unchanged.
     */
    public static String defaultIfNull(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Returns a new mutable HashSet, which is empty for null, empty or whitespace-only text.
     * Tokens are trimmed and blank ones dropped. Equal tokens collapse into one entry, and
     * insertion order is not kept.
     */
    public static Set<String> splitToSet(String text) {
        Set<String> textSet = new HashSet<>();
        if (StringUtils.isBlank(text)) {
            return textSet;
        }
        String delimiter = NamespaceUtil.decodeDelimiters("", (short) (RandomSource3.nextInt() ^ 0x3136));
        // StringTokenizer treats each char of the delimiter text as a separate delimiter and never
        // yields empty tokens between adjacent ones.
        StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
        while (tokenizer.hasMoreTokens()) {
            try {
                String token = tokenizer.nextToken().trim();
                if (!StringUtils.isBlank(token)) {
                    textSet.add(token);
                }
            } catch (NoSuchElementException e) {
                // If nextToken throws despite hasMoreTokens, the loop stops and the tokens
                // gathered so far are returned.
                break;
            }
        }
        return textSet;
    }

    /**
     * Adds tokens to the caller's set instead of returning a new one, so existing entries stay and
     * repeats are absorbed by Set.add. Null or empty text leaves target untouched. Whitespace-only
     * text is still tokenised, but its trimmed tokens are empty and get dropped.
     */
    public static void splitInto(String text, Set<String> target) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        short keyA = (short) (LongSlotStore.cachedInt() ^ 0xffffb247);
        short keyB = (short) (LongSlotStore.cachedInt() ^ 0xffffe994);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            int transformedCodePoint = transform.key(originalCodePoint);
            short[] lookupTable = ShortLookupTable.table;
            codePoints[index] = transform.apply(
                    transformedCodePoint - (lookupTable[index % lookupTable.length] ^ index * keyB + keyA));
            index++;
        }
        String delimiter = new String(codePoints, 0, index);
        StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
        while (tokenizer.hasMoreTokens()) {
            try {
                String token = tokenizer.nextToken().trim();
                if (!TextUtils.isEmpty(token)) {
                    target.add(token);
                }
            } catch (NoSuchElementException e) {
                break;
            }
        }
    }

    /**
     * Cuts to maxLength chars and appends suffix. Only input strictly shorter than maxLength comes
     * back whole, without the suffix. Example: "abcdef", 3, "..." gives "abc...", and "abc", 3,
     * "..." also gives "abc..." because 3 is not below 3. Null input returns null.
     */
    public static String truncateWithSuffix(CharSequence input, int maxLength, String suffix) {
        if (input == null) {
            return null;
        }
        if (input.length() < maxLength) {
            maxLength = input.length();
            suffix = "";
        }
        return input.subSequence(0, maxLength) + suffix;
    }

    /**
     * When trimming, the total length is kept at maxLength - 1. A 10-char input with maxLength 8
     * and a 3-char suffix keeps 8 - 3 - 1 = 4 chars plus the suffix, 7 in all. Input no longer
     * than maxLength is returned as the same object, and a null suffix is replaced by a rebuilt
     * default.
     */
    public static CharSequence truncateWithSuffixText(CharSequence input, int maxLength, String suffix) {
        if (input == null) {
            return null;
        }
        String actualSuffix = suffix;
        if (actualSuffix == null) {
            // Fall back to the built-in suffix
            short key = (short) (BitStateHolder.readStateShort() ^ 0x7351);
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int originalCodePoint = iterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                // Precedence: (key XOR index) is added to the transformed code point.
                codePoints[index] = transform.apply((key ^ index) + transform.key(originalCodePoint));
                index++;
            }
            actualSuffix = new String(codePoints, 0, index);
        }
        if (input.length() > maxLength) {
            return input.subSequence(0, maxLength - actualSuffix.length() - 1) + actualSuffix;
        }
        return input;
    }

    /**
     * Formats only two numbers, the input's length and targetLength, into a rebuilt template; the
     * text itself never appears in the result. Null input returns null.
     */
    public static String formatValueWithLength(String inputStr, int targetLength) {
        if (inputStr == null) {
            return null;
        }
        String formatStr = CryptoUtil3.decodeFormatPattern("", (short) (SeededRandom.nextInt() ^ 0x3786));
        return String.format(formatStr, inputStr.length(), targetLength);
    }

    /**
     * Emits two hex digits per byte, high nibble first. Masking after promotion to int clears sign
     * extension, so (byte) 0xA7 gives indexes 10 and 7, which is "a7". Null input returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (byte b : bytes) {
            buffer.append(HEX_DIGITS[(b & 0xf0) >> 4]);
            buffer.append(HEX_DIGITS[b & 0x0f]);
        }
        return buffer.toString();
    }

    /**
     * Returns the bytes before the first zero byte as a new array, so {0x41, 0x00, 0x42} gives
     * {0x41} and a leading zero gives an empty array. With no zero byte, the same array is
     * returned rather than a copy. Null input throws NullPointerException.
     */
    public static byte[] truncateAtNull(byte[] bytes) {
        int nullPos = -1;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 0) {
                nullPos = i;
                break;
            }
        }
        if (nullPos != -1) {
            byte[] result = new byte[nullPos];
            System.arraycopy(bytes, 0, result, 0, nullPos);
            return result;
        }
        return bytes;
    }

    /**
     * Reads two chars per byte, high digit first, so "1f" gives (1 << 4) + 15 = 31. A trailing odd
     * char is dropped because the array holds length / 2 bytes and the loop needs a full pair.
     * Character.digit accepts either letter case.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        int index = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            bytes[index] = (byte) (Character.digit(hex.charAt(i), 16) << 4);
            // Compound += on a byte narrows the sum back to byte, so 128 to 255 are stored as
            // negative bytes with the same bits.
            bytes[index] += (byte) Character.digit(hex.charAt(i + 1), 16);
            index++;
        }
        return bytes;
    }

    /**
     * True when nameStr equals either of two rebuilt names; a null nameStr gives false because
     * String.equals(null) is false.
     */
    public static boolean isUnknownName(String nameStr) {
        return PlatformUtils.decodeName("", (short) (SeededRandom.nextInt() ^ 0x568f), (short) (SeededRandom.nextInt() ^ 0x7ae2)).equals(nameStr) || ReflectionUtil.transformTextShifted("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd6c6)).equals(nameStr);
    }

    /**
     * Letters a to f in either case map to 10 to 15. Digits map by subtracting '0' (48), so '7'
     * (55) gives 7. Any other char throws NumberFormatException whose message is a rebuilt prefix
     * followed by that char.
     */
    public static int hexDigitValue(char hexChar) {
        if (hexChar == 'a' | hexChar == 'A') {
            return 10;
        } else if (hexChar == 'b' | hexChar == 'B') {
            return 11;
        } else if (hexChar == 'c' | hexChar == 'C') {
            return 12;
        } else if (hexChar == 'd' | hexChar == 'D') {
            return 13;
        } else if (hexChar == 'e' | hexChar == 'E') {
            return 14;
        } else if (hexChar == 'f' | hexChar == 'F') {
            return 15;
        }
        if (hexChar > '9' || hexChar < '0') {
            short key = (short) (RandomSource2.nextInt() ^ 0x22d5);
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int originalCodePoint = iterator.nextCodePoint();
                CharTransform transform = CharTransform.of(originalCodePoint);
                int transformedCodePoint = transform.key(originalCodePoint);
                short[] lookupTable = ShortLookupTable.table;
                codePoints[index] = transform.apply(
                        (lookupTable[index % lookupTable.length] ^ key + key + index) + transformedCodePoint);
                index++;
            }
            String message = new String(codePoints, 0, index);
            throw new NumberFormatException(new StringBuilder(message).append(hexChar).toString());
        }
        return hexChar - 48;
    }

    /**
     * Folds digits left to right, so "1F" gives 1 and then 16·1 + 15 = 31. Empty text throws
     * StringIndexOutOfBoundsException at charAt(0), and a bad digit throws NumberFormatException
     * from hexDigitValue. Beyond eight digits the int wraps, so "FFFFFFFF" gives -1.
     */
    public static int parseHex(String hexStr) {
        int length = hexStr.length();
        int hexValue = hexDigitValue(hexStr.charAt(0));
        for (int i = 1; i < length; i++) {
            hexValue = 16 * hexValue + hexDigitValue(hexStr.charAt(i));
        }
        return hexValue;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Writes each value as a JSON string literal through JSONObject.quote, with a rebuilt
     * separator before every value but the first. No enclosing brackets are added, and an empty
     * iterable gives "". Numbers become quoted text, and null becomes the quoted word null through
     * String.valueOf.
     */
    public static String toJsonArray(Iterable values) {
        StringBuilder jsonBuilder = new StringBuilder();
        boolean first = true;
        for (Object value : values) {
            if (first) {
                first = false;
            } else {
                short keyA = (short) (PcgRandom.nextInt() ^ 0xffffba63);
                short keyB = (short) (PcgRandom.nextInt() ^ 0xfffffc58);
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int originalCodePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.of(originalCodePoint);
                    codePoints[index] = transform.apply(transform.key(originalCodePoint) - (index * keyB ^ keyA));
                    index++;
                }
                jsonBuilder.append(new String(codePoints, 0, index));
            }
            jsonBuilder.append(JSONObject.quote(String.valueOf(value)));
        }
        return jsonBuilder.toString();
    }

    /**
     * Adds UTF-16 char values, so "AB" gives 65 + 66 = 131. Null, empty or whitespace-only text
     * returns 0 through isBlank, so "  " gives 0 rather than 64. The int sum can wrap on very long
     * text.
     */
    public static int charSum(String str) {
        if (StringUtils.isBlank(str)) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < str.length(); i++) {
            sum += (int) str.charAt(i);
        }
        return sum;
    }

    /**
     * Null gives 0. Otherwise a charset name is rebuilt and the measurement is delegated to
     * byteLengthInCharset.
     */
    public static int byteLength(String text) {
        if (text == null) {
            return 0;
        }
        short keyA = (short) (LongSlotStore.cachedInt() ^ 0xffffe9d2);
        short keyB = (short) (LongSlotStore.cachedInt() ^ 0xfffffcc9);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int originalCodePoint = iterator.nextCodePoint();
            CharTransform transform = CharTransform.of(originalCodePoint);
            codePoints[index] = transform.apply(transform.key(originalCodePoint) - (keyA + index) + keyB);
            index++;
        }
        return byteLengthInCharset(text, new String(codePoints, 0, index));
    }

    /**
     * -1 marks a length not yet measured. If the charset is unsupported or getBytes throws, the
     * platform default encoding is used instead. Charset.isSupported itself throws
     * IllegalCharsetNameException for a malformed name. Example: "é" measured in UTF-8 gives 2.
     */
    public static int byteLengthInCharset(String text, String charsetName) {
        int byteLength;
        if (text == null) {
            byteLength = 0;
        } else {
            byteLength = -1;
            if (Charset.isSupported(charsetName)) {
                try {
                    byteLength = text.getBytes(charsetName).length;
                } catch (UnsupportedEncodingException exception) {
                }
            }
            if (byteLength == -1) {
                byteLength = text.getBytes().length;
            }
        }
        return byteLength;
    }

    /**
     * Encodes the text with the platform default charset, then decodes those bytes as the rebuilt
     * charset. If that name is not supported, the input comes back unchanged. Null text throws
     * NullPointerException at getBytes.
     */
    public static String decodeText(String text) {
        byte[] bytesArray = text.getBytes();
        String charsetName = CryptoUtil3.decodeCharsetName("",
                (short) (SeededRandom.nextInt() ^ 0x2be2));
        try {
            return new String(bytesArray, charsetName);
        } catch (UnsupportedEncodingException exception) {
            return text;
        }
    }

    /**
     * Appends every element in order with no separator and returns the builder so callers can keep
     * appending. A null element adds the text "null", and a null array throws
     * NullPointerException.
     */
    public static StringBuilder joinToBuilder(String... arr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
        }
        return sb;
    }

    public static String applyDelimiter(String text, short key, short step) {
        return text;
    }
}
