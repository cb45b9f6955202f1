/*
 * Wraps a JSONObject together with the JsonBackedData that created it. The constructor stores the
 * object into a field found by reflection from decoded class and field names. resolve(catalog)
 * then reads that stored object, adds an empty child JSONObject under catalog.toString() if the
 * key is missing, and returns an ApiResponseHolder holding that child. Each reflective step uses
 * Class.forName and getDeclaredField with setAccessible, and it ignores failures, so a failed
 * lookup leaves the value null.
 */
package app.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBranch {
    private JSONObject json;
    final JsonBackedData owner;

    public JsonBranch(JsonBackedData father, JSONObject jsonObject) {
        Field field;
        owner = father;
        int seed = SeededRandom.nextInt();
        int mask = ~-589711893 & 0x2d85c702 | ~763741954 & 0xdcd9b5eb;
        // The forms (~a & b | ~b & a) and ((a | b) & (~a | ~b)) used throughout both compute a ^
        // b, so each key is the XOR of a runtime seed and a constant, cut down to a short.
        int classSalt = ~mask & seed | ~seed & mask;
        int classSeed = RandomSource.nextInt();
        String className = TaskNotifier.decodeWeak("", (short) (~classSalt & classSeed | ~classSeed & classSalt));
        int fieldSalt = PcgRandom.nextInt() ^ 0xabfb7a69;
        int fieldSeed = LongSlotStore.cachedInt();
        String fieldName = TracingController.decodeDefault("", (short) (~fieldSalt & fieldSeed | ~fieldSeed & fieldSalt));
        // Stores the given object into the field named by the decoded strings
        try {
            Class<?> sRandomClass = Class.forName(className);
            // 0 != 0 is always false, so getDeclaredField is used. It finds a field of any
            // visibility declared directly on that class but not an inherited one.
            if (0 != 0) {
                field = sRandomClass.getField(fieldName);
            } else {
                field = sRandomClass.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            // Any failure, such as an unknown class, an unknown field or an incompatible type, is
            // caught and ignored, which leaves the target field unset.
            field.set(this, jsonObject);
        } catch (Throwable th) {}
    }

    public ApiResponseHolder resolve(Catalog catalog) {
        Field field;
        int classSalt = BitStateHolder.stateValue() ^ 0xd0f2b92f;
        int classSeed = LongSlotStore.cachedInt();
        short classKey = (short) (~classSalt & classSeed | ~classSeed & classSalt);
        int[] classCodes = new int["".length()];
        CodePointIterator classIterator = new CodePointIterator("");
        int classLength = 0;
        while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            // Adds by carrying bits instead of using the + operator
            int sum = classKey + classKey;
            // The sum starts at 2 * classKey and the carry loop adds classKey once more, giving 3
            // * classKey with 32-bit wraparound.
            int carry = classKey;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // (a & b) + (a | b) equals a + b, so total is 3 * classKey + index before the code is
            // added. For example, key 2 at index 1 gives 7 plus the code.
            int total = (sum & classLength) + (sum | classLength);
            while (code != 0) {
                int next = total ^ code;
                code = (total & code) << 1;
                total = next;
            }
            classCodes[classLength] = codec.fromCode(total);
            // Adds 1 to classLength by carrying bits; this index is also the write position in
            // classCodes.
            int increment = 1;
            while (increment != 0) {
                int next = classLength ^ increment;
                increment = (classLength & increment) << 1;
                classLength = next;
            }
        }
        String obfuscatedClassName = new String(classCodes, 0, classLength);
        int fieldSalt = PcgRandom.nextInt() ^ (0x778447f5 ^ 0xdc7f35ef);
        short fieldOffset = (short) (SeedSource.value() ^ (~-965721579 & 0x398fdd9b | ~965729691 & 0xc6704215));
        int fieldSeed = SeedSource.value();
        short fieldKey = (short) (~fieldSalt & fieldSeed | ~fieldSeed & fieldSalt);
        int[] fieldCodes = new int["".length()];
        CodePointIterator fieldIterator = new CodePointIterator("");
        int fieldLength = 0;
        while (fieldIterator.hasNext()) {
            int codePoint = fieldIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            int total = fieldOffset + fieldLength;
            while (code != 0) {
                int next = total ^ code;
                code = (total & code) << 1;
                total = next;
            }
            // Each field-name code becomes code + fieldOffset + index + fieldKey, again using the
            // (a & b) + (a | b) identity for the last addition.
            fieldCodes[fieldLength] = codec.fromCode((total & fieldKey) + (total | fieldKey));
            // (x & 1) + (x | 1) equals x + 1, so this just advances the index.
            fieldLength = (fieldLength & 1) + (fieldLength | 1);
        }
        String obfuscatedFieldName = new String(fieldCodes, 0, fieldLength);
        Object root = null;
        try {
            Class<?> rootClass = Class.forName(obfuscatedClassName);
            if (0 != 0) {
                field = rootClass.getField(obfuscatedFieldName);
            } else {
                field = rootClass.getDeclaredField(obfuscatedFieldName);
            }
            field.setAccessible(true);
            // If the class or field lookup fails, root stays null and the has() call below throws
            // NullPointerException, which is not caught.
            root = field.get(this);
        } catch (Throwable th) {
        }
        // A child is created only when the key is absent, so a later resolve with the same catalog
        // reuses the existing child and never overwrites it.
        if (!((JSONObject) root).has(catalog.toString())) {
            JSONObject tmp = new JSONObject();
            int tableMask = (0xe1349fb | 0x1beacba9) & (~236145147 | ~468372393);
            short tableKey = (short) (KeySource.current() ^ (tableMask | 0x15f99a8d) & (~tableMask | ~368679565));
            int[] classCodes2 = new int["".length()];
            CodePointIterator classIterator2 = new CodePointIterator("");
            int classLength2 = 0;
            while (classIterator2.hasNext()) {
                int codePoint = classIterator2.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                int code = codec.toCode(codePoint);
                short[] table = DecoderTable.KEYS;
                short tableValue = table[classLength2 % table.length];
                int offset = (tableKey & classLength2) + (tableKey | classLength2);
                // Each code is lowered by table[i % length] XOR (tableKey + i).
                classCodes2[classLength2] = codec.fromCode(code - ((tableValue | offset) & (~tableValue | ~offset)));
                int increment = 1;
                while (increment != 0) {
                    int next = classLength2 ^ increment;
                    increment = (classLength2 & increment) << 1;
                    classLength2 = next;
                }
            }
            String obfuscatedClassName2 = new String(classCodes2, 0, classLength2);
            int baseMask = ~134165896 & 0x23679c42 | ~593992770 & 0x7ff3588;
            int shiftSalt = (baseMask | 0xdb671558) & (~baseMask | ~-614001320);
            int addSalt = ~-1433685538 & 0x55744f22 | ~1433685794 & 0xaa8bb1de;
            int shiftSeed = RandomSource3.nextInt2();
            short shiftKey = (short) (~shiftSalt & shiftSeed | ~shiftSeed & shiftSalt);
            int addSeed = RandomSource3.nextInt2();
            short addKey = (short) ((addSeed | addSalt) & (~addSeed | ~addSalt));
            int[] fieldCodes2 = new int["".length()];
            CodePointIterator fieldIterator2 = new CodePointIterator("");
            int fieldLength2 = 0;
            while (fieldIterator2.hasNext()) {
                int codePoint = fieldIterator2.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each code is lowered by shiftKey + index and then raised by addKey.
                int shifted = codec.toCode(codePoint) - ((shiftKey & fieldLength2) + (shiftKey | fieldLength2));
                fieldCodes2[fieldLength2] = codec.fromCode((shifted & addKey) + (shifted | addKey));
                fieldLength2++;
            }
            String obfuscatedFieldName2 = new String(fieldCodes2, 0, fieldLength2);
            Object target = null;
            try {
                Class<?> rootClass2 = Class.forName(obfuscatedClassName2);
                if (0 != 0) {
                    field = rootClass2.getField(obfuscatedFieldName2);
                } else {
                    field = rootClass2.getDeclaredField(obfuscatedFieldName2);
                }
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable th2) {
            }
            // Only JSONException is caught here; a null target from a failed lookup throws
            // NullPointerException instead.
            try {
                ((JSONObject) target).put(catalog.toString(), tmp);
            } catch (JSONException e) {
            }
        }
        JSONObject root2 = null;
        int classMask3 = (0x7882035a | 0x2d2163a9) & (~2021786458 | ~757162921) ^ 0x55a35454;
        int classSeed3 = BitStateHolder.stateValue();
        short classKey3 = (short) ((classSeed3 | classMask3) & (~classSeed3 | ~classMask3));
        int[] classCodes3 = new int["".length()];
        CodePointIterator classIterator3 = new CodePointIterator("");
        int classLength3 = 0;
        while (classIterator3.hasNext()) {
            int codePoint = classIterator3.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            int doubled = classKey3;
            int carry = classKey3;
            while (carry != 0) {
                int next = doubled ^ carry;
                carry = (doubled & carry) << 1;
                doubled = next;
            }
            // The carry loop doubles classKey3, so each code is lowered by 2 * classKey3 + index.
            classCodes3[classLength3] = codec.fromCode(code - ((doubled & classLength3) + (doubled | classLength3)));
            int increment = 1;
            while (increment != 0) {
                int next = classLength3 ^ increment;
                increment = (classLength3 & increment) << 1;
                classLength3 = next;
            }
        }
        String obfuscatedClassName3 = new String(classCodes3, 0, classLength3);
        int fieldMask3 = (~1434215678 & 0x111ee340 | ~287236928 & 0x557c64fe) ^ 0xbb9d4569;
        int stepMask3 = (0x516f5039 | 0xae9083d0) & (~1366249529 | ~-1366260784);
        int fieldSeed3 = PcgRandom.nextInt();
        short baseKey3 = (short) ((fieldSeed3 | fieldMask3) & (~fieldSeed3 | ~fieldMask3));
        int stepSeed3 = PcgRandom.nextInt();
        short stepKey3 = (short) (~stepMask3 & stepSeed3 | ~stepSeed3 & stepMask3);
        int[] fieldCodes3 = new int["".length()];
        CodePointIterator fieldIterator3 = new CodePointIterator("");
        int fieldLength3 = 0;
        while (fieldIterator3.hasNext()) {
            int codePoint = fieldIterator3.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            short[] table = DecoderTable.KEYS;
            short tableValue = table[fieldLength3 % table.length];
            // The offset grows linearly with the index, stepKey3 per position from a start of
            // baseKey3, and is XORed with the cycled table entry before it is subtracted.
            int offset = fieldLength3 * stepKey3 + baseKey3;
            fieldCodes3[fieldLength3] = codec.fromCode(code - (~offset & tableValue | ~tableValue & offset));
            fieldLength3 = (fieldLength3 & 1) + (fieldLength3 | 1);
        }
        String obfuscatedFieldName3 = new String(fieldCodes3, 0, fieldLength3);
        Object branch = null;
        try {
            Class<?> rootClass3 = Class.forName(obfuscatedClassName3);
            if (0 != 0) {
                field = rootClass3.getField(obfuscatedFieldName3);
            } else {
                field = rootClass3.getDeclaredField(obfuscatedFieldName3);
            }
            field.setAccessible(true);
            branch = field.get(this);
        } catch (Throwable th3) {
        }
        try {
            // get throws JSONException when the key is missing, which leaves root2 null. A value
            // under the key that is not a JSONObject throws ClassCastException, which is not
            // caught.
            root2 = (JSONObject) ((JSONObject) branch).get(catalog.toString());
        } catch (JSONException e2) {
        }
        // The holder gets this branch and the child object, or null if the read failed.
        return new ApiResponseHolder(this, root2);
    }
}
