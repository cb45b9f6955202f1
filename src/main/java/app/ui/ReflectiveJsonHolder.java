/*
 * Stores and reads JSONObject values in fields found by reflection, with class and field names
 * built at runtime from literals and key classes. The constructor writes its json argument into
 * one such field on this instance. putIfAbsent reads one field to test for a key and, when the key
 * is absent, reads another field and adds an empty JSONObject under that key. Reflection errors
 * are discarded, which leaves the looked-up value null.
 */
package app.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveJsonHolder {
    private JSONObject json;
    final JsonStore store;

    public ReflectiveJsonHolder(JsonStore store, JSONObject json) {
        this.store = store;
        // mask and the other literal expressions fold to constants, so only the MaskKey.get()
        // values vary from run to run.
        int mask = ~127899808 & 0x6837baef | ~1748482799 & 0x79f98a0;
        short key = (short) (MaskKey.get() ^ (mask | 0x90579c60) & (~mask | ~-1873306528));
        short step = (short) (MaskKey.get() ^ (0x2a7cdf60 ^ 0xd58318de));
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int c = chars.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            short[] table = KeyTable.values;
            short tableKey = table[length % table.length];
            // carry-based addition of key to length * step
            int sum = length * step;
            int carry = key;
            // Worked case: sum 5 and carry 3 become 6 and 2, then 4 and 4, then 0 and 8, then 8
            // and 0, ending at 8 = 5 + 3.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            codes[length] = codec.fromCode(code - (tableKey ^ sum));
            length++;
        }
        String realName = new String(codes, 0, length);
        int fieldMask = (0x67b53f7f | 0x68fbf50f) & (~1739931519 | ~1761342735) ^ 0xf4ef53d;
        int offset = OffsetKey.get();
        // The key expression ~fieldMask & offset | ~offset & fieldMask equals offset XOR
        // fieldMask.
        String fieldName = StringDecoder.unmask("", (short) (~fieldMask & offset | ~offset & fieldMask));
        // the JSON object is stored into a field resolved by name at runtime
        try {
            Class<?> c = Class.forName(realName);
            Field field;
            if (0 != 0) {
                field = c.getField(fieldName);
            } else {
                // The constant-false branch means getDeclaredField is used, which finds a field
                // declared on that class at any access level but not an inherited one;
                // setAccessible then allows a private field to be written.
                field = c.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            // json here is the constructor parameter, which shadows the private field of the same
            // name.
            field.set(this, json);
        } catch (Throwable e) {}
    }

    public void putIfAbsent(String param) {
        String realName = NameDecoder.decodeTwoKey("",
                (short) (SeedKey.get() ^ (~2108872520 & 0x7db2a879 | ~2108860537 & 0x7db2d748)),
                (short) (SeedKey.get() ^ (0xaf38962 ^ 0xaf3b1ba)));
        int fieldMask = 0x7d9c7791 ^ 0x7d9c2ab7;
        int seed = SeedKey.get();
        String fieldName = NameDecoder.decode("", (short) (~fieldMask & seed | ~seed & fieldMask));
        Object obj = null;
        try {
            Class<?> c = Class.forName(realName);
            Field field;
            if (0 != 0) {
                field = c.getField(fieldName);
            } else {
                field = c.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            obj = field.get(this);
        } catch (Throwable e) {}
        // If the lookup failed, obj is null and this line throws NullPointerException; when the
        // key is already present, nothing is changed.
        if (((JSONObject) obj).has(param)) {
            return;
        }
        int ownerMask = (0x583fd032 | 0x583f928e) & (~1480577074 | ~1480561294);
        int base = BaseKey.get();
        String ownerName = LabelDecoder.decode("", (short) (~ownerMask & base | ~base & ownerMask));
        int nameMask = (0x5b4627ae | 0xa4b9c70c) & (~1531324334 | ~-1531328756);
        int shift = ShiftKey.get();
        // This equals shift XOR nameMask.
        short nameKey = (short) ((shift | nameMask) & (~shift | ~nameMask));
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int c = chars.next();
            CharCodec codec = CharCodec.of(c);
            codes[length] = codec.fromCode(codec.toCode(c) - (nameKey ^ length));
            // Equivalent to length + 1: an even 2 gives 0 + 3 = 3, and an odd 3 gives 1 + 3 = 4.
            length = (length & 1) + (length | 1);
        }
        String fieldName2 = new String(codes, 0, length);
        Object target = null;
        try {
            Class<?> c = Class.forName(ownerName);
            Field field;
            if (0 != 0) {
                field = c.getField(fieldName2);
            } else {
                field = c.getDeclaredField(fieldName2);
            }
            field.setAccessible(true);
            target = field.get(this);
        } catch (Throwable e) {}
        // A JSONException from put is discarded silently.
        try {
            ((JSONObject) target).put(param, new JSONObject());
        } catch (JSONException ex) {
        }
    }

}
