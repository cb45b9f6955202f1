/*
 * Holds a branch value and a JSON response object that is written and read through reflection,
 * with class and field names produced at run time by helper calls fed with seeds XORed against
 * mixed constants. The constructor stores the response. appendValues then treats the object it
 * reads back as a map from invokeTarget.toString() to a JSONArray: it creates an empty array under
 * that key when the key is absent, then appends each argument to it. Every reflected lookup
 * discards its failures, which leaves the looked-up object null.
 */
package app.ui;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseHolder {
    /**
     * This class never assigns the field directly; the constructor writes the response through a
     * reflected Field instead.
     */
    private JSONObject data;

    final JsonBranch branch;

    public ApiResponseHolder(JsonBranch branch, JSONObject data) {
        this.branch = branch;
        // classKeyA is the random value XOR classMaskA, written as (~m & r) | (~r & m), while
        // classKeyB applies the same XOR form to two constants, so only classKeyA varies between
        // calls.
        int random = RandomSource3.nextInt2();
        int classMaskA = 0x56dd64d5 ^ 0xfd262181;
        int classKeyA = ~classMaskA & random | ~random & classMaskA;
        int classMaskB = 0x1d2e5655 ^ 0x7fda8c38;
        int classKeyB = ~-1660194695 & classMaskB | ~classMaskB & 0x9d0b7079;
        int seedA = SeedGenerator.getIntSeed();
        int seedB = SeedGenerator.getIntSeed();
        // Each short passed to buildClassName is a seed XOR a key, written as (s | k) & (~s | ~k);
        // the cast keeps the low 16 bits, so s = 0x12345 with k = 0 gives 0x2345.
        String className = ReflectHelper.buildClassName("", (short) ((seedA | classKeyA) & (~seedA | ~classKeyA)),
                (short) ((seedB | classKeyB) & (~seedB | ~classKeyB)));
        // The field-name key follows the same pattern: constants combine into a mask, the mask
        // into a key, and the key is XORed with a fresh random value.
        int fieldMask = ~882093011 & 0x2666271b | ~644228891 & 0x3493abd3;
        int fieldKey = ~318091130 & fieldMask | ~fieldMask & 0x12f5af7a;
        int fieldSeed = RandomSource.nextInt();
        String fieldName = CryptoUtil3.buildFieldName("", (short) ((fieldSeed | fieldKey) & (~fieldSeed | ~fieldKey)));
        // Stores the response object into its field by reflection.
        try {
            Class<?> clazz = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            // setAccessible must come before set, because set on a non-public field otherwise
            // throws IllegalAccessException.
            field.setAccessible(true);
            // set requires the resolved field to belong to this object's class or a superclass,
            // otherwise it throws IllegalArgumentException, which the catch below discards.
            field.set(this, data);
        } catch (Throwable t) {}
    }

    /**
     * Ensures the reflected JSON object has a JSONArray under invokeTarget.toString(), then
     * appends the elements of args to that array in order; a null args still creates the empty
     * entry but appends nothing.
     */
    public void appendValues(InvokeTarget invokeTarget, Object[] args) {
        int seedA = SeedGenerator.getIntSeed();
        int maskA = (0x15879165 | 0xb3bf3d79) & (~361206117 | ~-1279312519);
        int seedB = SeedGenerator.getIntSeed();
        int maskB = ~-146671409 & 0x5179343e | ~1366897726 & 0xf741f8cf;
        int keyB = ~maskB & seedB | ~seedB & maskB;
        // offsetKey and factorKey each XOR a BitStateHolder word with a seed-and-mask XOR,
        // truncated to 16 bits, and they set the per-character shift in the loop below.
        short offsetKey = (short) (BitStateHolder.nextWord() ^ (~maskA & seedA | ~seedA & maskA));
        int word = BitStateHolder.nextWord();
        short factorKey = (short) (~keyB & word | ~word & keyB);
        // The buffer is sized from the source string, one slot per written code point, and
        // classLength both counts the filled slots and indexes the lookup table.
        int[] classChars = new int["".length()];
        StringCharIterator classIterator = new StringCharIterator("");
        int classLength = 0;
        while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int offset = transform.getOffset(codePoint);
            short[] table = ShortLookupTable.values;
            // The table is indexed cyclically, so position table.length reuses entry 0.
            short tableEntry = table[classLength % table.length];
            int sum = classLength * factorKey;
            int carry = offsetKey;
            // This loop adds carry to sum using only XOR and AND: partial holds the bits without
            // carries, and carry holds the shifted carries until none remain. For 5 and 3 the
            // pairs run 6/2, 4/4, 0/8, 8/0, giving 8.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // Each character is its offset minus (tableEntry XOR (classLength * factorKey +
            // offsetKey)), passed back through the same transform that produced the offset.
            classChars[classLength] = transform.apply(offset - (tableEntry ^ sum));
            // (n & 1) + (n | 1) equals n + 1: for n = 2 it is 0 + 3, and for n = 3 it is 1 + 3.
            classLength = (classLength & 1) + (classLength | 1);
        }
        String className = new String(classChars, 0, classLength);

        int seedC = SeedGenerator.getIntSeed();
        short fieldKey = (short) (RandomSource3.nextInt2() ^ (~1506237229 & seedC | ~seedC & 0x59c75b2d));
        int[] fieldChars = new int["".length()];
        StringCharIterator fieldIterator = new StringCharIterator("");
        int fieldLength = 0;
        while (fieldIterator.hasNext()) {
            int codePoint = fieldIterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int offset = transform.getOffset(codePoint);
            short[] table = ShortLookupTable.values;
            short tableEntry = table[fieldLength % table.length];
            int sum = fieldKey;
            int carry = fieldKey;
            // Adding fieldKey to itself through the carry loop yields 2 * fieldKey, so fieldKey 3
            // makes sum 6.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // (a & b) + (a | b) equals a + b: sum 6 and fieldLength 3 give 2 + 7 = 9.
            int mixed = (sum & fieldLength) + (sum | fieldLength);
            // The ~x & y | ~y & x form is XOR, so the character is offset plus (tableEntry XOR (2
            // * fieldKey + fieldLength)).
            fieldChars[fieldLength] = transform.apply((~mixed & tableEntry | ~tableEntry & mixed) + offset);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);

        Object holder = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            // If the class or field cannot be resolved, the Throwable is swallowed and holder
            // stays null.
            holder = field.get(this);
        } catch (Throwable t) {}

        // The key is the target's string form, so two targets with equal toString results share
        // one array.
        if (!((JSONObject) holder).has(invokeTarget.toString())) {
            JSONArray array = new JSONArray();
            int maskC = (0x5bcf15d3 | 0x25e85b15) & (~1540298195 | ~635984661);
            int keyC = ~-2116510424 & maskC | ~maskC & 0x81d89d28;
            int maskD = 0x73d63887 ^ 0x336d29d4;
            int randomC = PcgRandom.nextInt();
            // The map that receives the new empty array is located through names decoded
            // separately from the ones used for holder above.
            String targetClassName = NameDecoder.decodeClassName("", (short) ((randomC | keyC) & (~randomC | ~keyC)),
                    (short) (PcgRandom.nextInt() ^ (~-1086001599 & maskD | ~maskD & 0xbf44ee41)));
            int maskE = (0x78251633 | 0x87daa1ba) & (~2015696435 | ~-2015714886);
            int seedE = SeedGenerator.getIntSeed();
            String targetFieldName = NameDecoder.decodeFieldName("", (short) ((seedE | maskE) & (~seedE | ~maskE)));
            Object target = null;
            try {
                Class<?> clazz = Class.forName(targetClassName);
                Field field;
                if (0 != 0) {
                    field = clazz.getField(targetFieldName);
                } else {
                    field = clazz.getDeclaredField(targetFieldName);
                }
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable t) {}
            // has() just returned false for this key, so put adds a new entry rather than
            // replacing one; any JSONException from put is ignored.
            try {
                ((JSONObject) target).put(invokeTarget.toString(), array);
            } catch (JSONException e) {}
        }

        // The lookup and appends below rely on the entry that the block above creates when the key
        // is missing.
        if (args != null) {
            JSONArray array = null;
            int maskF = (~2133740217 & 0x44cd95c5 | ~1154323909 & 0x7f2e4ab9) ^ 0xc41c5408;
            int seedF = SeedGenerator.getIntSeed();
            short listClassKey = (short) (~maskF & seedF | ~seedF & maskF);
            int[] listClassChars = new int["".length()];
            StringCharIterator listClassIterator = new StringCharIterator("");
            int listClassLength = 0;
            while (listClassIterator.hasNext()) {
                int codePoint = listClassIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                int offset = transform.getOffset(codePoint);
                // sum starts as listClassKey XOR listClassLength, and the carry loop adds the code
                // point's offset, consuming offset down to zero.
                int sum = (listClassKey | listClassLength) & (~listClassKey | ~listClassLength);
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = partial;
                }
                listClassChars[listClassLength] = transform.apply(sum);
                listClassLength = (listClassLength & 1) + (listClassLength | 1);
            }
            String listClassName = new String(listClassChars, 0, listClassLength);

            int maskG = ~1726890822 & 0x7b153f7c | ~2064990076 & 0x66ee4346;
            short listFieldKey = (short) (PcgRandom.nextInt() ^ (~-503006496 & maskG | ~maskG & 0xe204bae0));
            int[] listFieldChars = new int["".length()];
            StringCharIterator listFieldIterator = new StringCharIterator("");
            int listFieldLength = 0;
            while (listFieldIterator.hasNext()) {
                int codePoint = listFieldIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                listFieldChars[listFieldLength] = transform.apply(transform.getOffset(codePoint)
                        - ((listFieldKey | listFieldLength) & (~listFieldKey | ~listFieldLength)));
                listFieldLength = (listFieldLength & 1) + (listFieldLength | 1);
            }
            String listFieldName = new String(listFieldChars, 0, listFieldLength);

            Object source = null;
            try {
                Class<?> clazz = Class.forName(listClassName);
                Field field;
                if (0 != 0) {
                    field = clazz.getField(listFieldName);
                } else {
                    field = clazz.getDeclaredField(listFieldName);
                }
                field.setAccessible(true);
                source = field.get(this);
            } catch (Throwable t) {}
            try {
                // JSONObject.get throws JSONException for an absent key; the exception is caught
                // and array stays null.
                array = (JSONArray) ((JSONObject) source).get(invokeTarget.toString());
            } catch (JSONException e) {}
            int length = args.length;
            int index = 0;
            while (index < length) {
                // JSONArray.put appends at the end, so the arguments keep their order in the
                // array.
                array.put(args[index]);
                // The carry loop with carry 1 increments index, so the outer loop visits args[0]
                // through args[length - 1].
                int carry = 1;
                while (carry != 0) {
                    int partial = index ^ carry;
                    carry = (index & carry) << 1;
                    index = partial;
                }
            }
        }
    }
}
