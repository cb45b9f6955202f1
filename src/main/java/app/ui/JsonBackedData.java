/*
 * Wraps a JSONObject that is reached only through reflection on declared fields whose class and
 * field names are decoded at run time from text, masks and seeds. The constructors build an
 * object, empty or parsed from text with an empty fallback, and write it into such a field of this
 * instance. toString reads a field back and serializes it. getBranch reads the map, adds an empty
 * child object under the type's string key when it is absent, and wraps that child in a
 * JsonBranch. Every reflective step swallows any Throwable.
 */
package app.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBackedData implements BaseMarkerInterface {
	
	/**
	 * No member refers to this field by name; the code below reaches fields only through names
	 * decoded at run time.
	 */
	private JSONObject json;
	
	public JsonBackedData() {
		JSONObject object = new JSONObject();
		// Both masks are later XORed with seeds; an expression of the form ~m & s | ~s & m equals
		// m ^ s.
		int keyMask = ~-167247291 & 0x9f7a341 | ~167224129 & 0xf6080245;
		int offsetMask = BitStateHolder.stateValue() ^ 0xd0f28c23;
		int keySeed = ShortSource.nextValue();
		// The key passed to decodeShifted is keySeed XOR keyMask, narrowed to its low 16 bits by
		// the short cast.
		String className = CryptoUtil.decodeShifted("", (short) (~keyMask & keySeed | ~keySeed & keyMask), (short) (ShortSource.nextValue() ^ offsetMask));
		int base = ~127488035 & 0x534db15 | ~87350037 & 0x7995023;
		// (a | b) & (~a | ~b) equals a ^ b, so nameMask is base XOR a constant.
		int nameMask = (base | 0x2adad05) & (~base | ~44936453);
		int stepSeed = SeededRandom.nextInt();
		int stepBase = ~-281796459 & 0x1e685009 | ~510152713 & 0xef342095;
		int stepMask = ~stepBase & stepSeed | ~stepSeed & stepBase;
		int nameSeed = RandomSource.nextInt();
		int secondSeed = RandomSource.nextInt();
		// Each short argument is a seed from RandomSource XORed with its mask.
		String fieldName = CipherUtil.decodeString("", (short) (~nameMask & nameSeed | ~nameSeed & nameMask), (short) (~stepMask & secondSeed | ~secondSeed & stepMask));
		
		// Stores the object in the backing field through reflection.
		try {
			Class<?> c = Class.forName(className);
			Field f;
			// The condition is constant false, so getDeclaredField is always used; it finds a
			// field of any access level declared in that class, but not an inherited one, and
			// setAccessible allows a private field to be written.
			if (0 != 0)
				f = c.getField(fieldName);
			else
				f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			// Any failure, such as an unknown class, a missing field or a type mismatch, is caught
			// and ignored, leaving the field as it was.
			f.set(this, object);
		} catch (Throwable e) {}
	}
	
	/**
	 * Text that is not valid JSON yields an empty object instead of an exception.
	 */
	public JsonBackedData(String dataStr) {
		JSONObject object;
		try {
			object = new JSONObject(dataStr);
		} catch (JSONException e) {
			object = new JSONObject();
		}
		
		int mask = 0x7dd6312c ^ 0x7dd65883;
		int state = BitStateHolder.stateValue();
		// code is state XOR mask, narrowed to a short.
		short code = (short) ((state | mask) & (~state | ~mask));
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			CharTransform t = CharTransform.forChar(ch);
			// Each character is shifted down by code plus its position, e.g. value 100 with code 5
			// at index 2 becomes 93 before transform.
			codePoints[index] = t.transform(t.value(ch) - (code + index));
			index++;
		}
		String className = new String(codePoints, 0, index);
		
		int keyMask = (~1003565603 & 0x2d722139 | ~762454329 & 0x3bd13223) ^ 0x16a321f9;
		int offsetBase = ~2065453235 & 0x32374ef5 | ~842485493 & 0x7b1c50b3;
		int offsetMask = ~1227578843 & offsetBase | ~offsetBase & 0x492b5ddb;
		int keySeed = SeededRandom.nextInt();
		int offsetSeed = SeededRandom.nextInt();
		// Both short arguments are a SeededRandom value XORed with a mask.
		String fieldName = CryptoUtil.decodeOffset("", (short) ((keySeed | keyMask) & (~keySeed | ~keyMask)), (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask));
		
		// Stores the object in the backing field through reflection.
		try {
			Class<?> c = Class.forName(className);
			Field f;
			if (0 != 0)
				f = c.getField(fieldName);
			else
				f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(this, object);
		} catch (Throwable e) {}
	}
	
	@Override
	public String toString() {
		// The mask is the XOR of three constants.
		int mask = 0x5b17fdee ^ 0x72f8c614 ^ 0x29ef51f9;
		int seed = RandomSource2.nextInt();
		short code = (short) ((seed | mask) & (~seed | ~mask));
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			CharTransform t = CharTransform.forChar(ch);
			int value = t.value(ch);
			// Adds the index to the doubled code without the + operator.
			int sum = code + code;
			int carry = index;
			// Each pass XORs the bits without carry and moves the carries one place left until
			// none remain; e.g. sum 5 and carry 3 give 6 and 2, then 4 and 4, then 0 and 8, then 8
			// and 0, ending at 8.
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			// The character is shifted down by twice the code plus its index.
			codePoints[index] = t.transform(value - sum);
			// (i & 1) + (i | 1) equals i + 1, e.g. 2 gives 0 + 3 = 3 and 3 gives 1 + 3 = 4.
			index = (index & 1) + (index | 1);
		}
		String className = new String(codePoints, 0, index);
		
		int offsetMask = RandomSource2.nextInt() ^ 0xa588e41c;
		int stepMask = ~-523849158 & 0x1f393418 | ~523842584 & 0xe0c6b23a;
		int offsetSeed = RandomSource3.nextInt2();
		short offset = (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask);
		int stepSeed = RandomSource3.nextInt2();
		short step = (short) ((stepSeed | stepMask) & (~stepSeed | ~stepMask));
		int[] fieldCodePoints = new int["".length()];
		StringCharIterator fieldIterator = new StringCharIterator("");
		int fieldIndex = 0;
		while (fieldIterator.hasNext()) {
			int ch = fieldIterator.next();
			CharTransform t = CharTransform.forChar(ch);
			int value = t.value(ch);
			short[] table = ShortLookupTable.table;
			// The table entry cycles with the index through the length of ShortLookupTable.table.
			short tableValue = table[fieldIndex % table.length];
			// sum becomes fieldIndex * step + offset through the same carry loop.
			int sum = fieldIndex * step;
			int carry = offset;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			// The subtracted amount is the table entry XOR that sum.
			fieldCodePoints[fieldIndex] = t.transform(value - ((tableValue | sum) & (~tableValue | ~sum)));
			fieldIndex++;
		}
		String fieldName = new String(fieldCodePoints, 0, fieldIndex);
		
		Object o = null;
		try {
			Class<?> c = Class.forName(className);
			Field f;
			if (0 != 0)
				f = c.getField(fieldName);
			else
				f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			// Reads the field from this instance; any failure leaves o null.
			o = f.get(this);
		} catch (Throwable e) {}
		
		// If the lookup failed, o is null and this line throws NullPointerException.
		return ((JSONObject) o).toString();
	}
	
	/**
	 * Returns the child object stored under type.toString(), creating it empty first if absent.
	 * The map is read three times, through three separately decoded class and field names. Returns
	 * null when the final get throws JSONException.
	 */
	public JsonBranch getBranch(ClassHolder type) {
		int mask = 0x5af8e82b ^ 0x5ae02304;
		int keyMask = (mask | 0x18ea25) & (~mask | ~1632805);
		int keySeed = RandomSource2.nextInt();
		String className = StringDecoder.decode("", (short) (~keyMask & keySeed | ~keySeed & keyMask));
		int base = (0x2a291494 | 0x75e18a7c) & (~707335316 | ~1977715324);
		int codeMask = (base | 0xa0375951) & (~base | ~-1606985391);
		int codeSeed = PcgRandom.nextInt();
		short code = (short) ((codeSeed | codeMask) & (~codeSeed | ~codeMask));
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			CharTransform t = CharTransform.forChar(ch);
			int value = t.value(ch);
			// sum starts as code + code, so each code point is twice the code plus the index plus
			// the character value.
			int sum = code;
			int carry = code;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			codePoints[index] = t.transform(sum + index + value);
			// Adds one to index through the carry loop.
			int increment = 1;
			while (increment != 0) {
				int partial = index ^ increment;
				increment = (index & increment) << 1;
				index = partial;
			}
		}
		String fieldName = new String(codePoints, 0, index);
		
		Object o = null;
		try {
			Class<?> c = Class.forName(className);
			Field f;
			if (0 != 0)
				f = c.getField(fieldName);
			else
				f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			o = f.get(this);
		} catch (Throwable e) {}
		
		// Creates an empty branch when none exists for this type yet.
		if (!((JSONObject) o).has(type.toString())) {
			JSONObject newBranch = new JSONObject();
			
			// branchCode is a RandomSource3 value XORed with a constant mask.
			short branchCode = (short) (RandomSource3.nextInt2() ^ (~-1902562064 & 0x7166bda4 | ~1902558628 & 0x8e9934f0));
			int[] branchCodePoints = new int["".length()];
			StringCharIterator branchIterator = new StringCharIterator("");
			int branchIndex = 0;
			while (branchIterator.hasNext()) {
				int ch = branchIterator.next();
				CharTransform t = CharTransform.forChar(ch);
				int value = t.value(ch);
				int tripled = branchCode + branchCode + branchCode;
				// (t & i) + (t | i) equals t + i, and the loop below adds value, so a character
				// gets 3 * branchCode + index + value; e.g. code 2, index 1 and value 4 give 6 + 1
				// + 4 = 11.
				int sum = (tripled & branchIndex) + (tripled | branchIndex);
				while (value != 0) {
					int partial = sum ^ value;
					value = (sum & value) << 1;
					sum = partial;
				}
				branchCodePoints[branchIndex] = t.transform(sum);
				int increment = 1;
				while (increment != 0) {
					int partial = branchIndex ^ increment;
					increment = (branchIndex & increment) << 1;
					branchIndex = partial;
				}
			}
			String branchClassName = new String(branchCodePoints, 0, branchIndex);
			int nameMask = 0x3cfd93e6 ^ 0x6c9d3e5b ^ 0x506089f8;
			int offsetBase = ~193287917 & 0x5f16ed9f | ~1595338143 & 0xb8556ed;
			int nameSeed = RandomSource.nextInt();
			String branchFieldName = TextDecoder.decode("", (short) (~nameMask & nameSeed | ~nameSeed & nameMask),
					(short) (RandomSource.nextInt() ^ (~1418956242 & offsetBase | ~offsetBase & 0x54938dd2)));
			
			Object target = null;
			try {
				Class<?> type2 = Class.forName(branchClassName);
				Field f2;
				if (0 != 0)
					f2 = type2.getField(branchFieldName);
				else
					f2 = type2.getDeclaredField(branchFieldName);
				f2.setAccessible(true);
				// Any failure leaves target null.
				target = f2.get(this);
			} catch (Throwable e) {}
			
			// Only JSONException is caught around the put.
			try {
				((JSONObject) target).put(type.toString(), newBranch);
			} catch (JSONException e1) {}
		}
		
		// lookupMask is the XOR of the two constants.
		int lookupMask = (0x37e69323 | 0x37e69a93) & (~937857827 | ~937859731);
		int lookupSeed = RandomSource2.nextInt();
		String lookupClassName = StringUnscrambler.unscramble("", (short) ((lookupSeed | lookupMask) & (~lookupSeed | ~lookupMask)));
		int lookupFieldMask = 0x2a9a4705 ^ 0x5f87d166 ^ 0x8ae27bfb;
		int lookupFieldSeed = SeedGenerator.getIntSeed();
		// Both keys are a SeedGenerator value XORed with a mask.
		String lookupFieldName = StringUnscrambler.unscrambleWithKeys("", (short) ((lookupFieldSeed | lookupFieldMask) & (~lookupFieldSeed | ~lookupFieldMask)),
				(short) (SeedGenerator.getIntSeed() ^ (0x33baab1e | 0xcc45094e) & (~867871518 | ~-867890866)));
		
		Object holder = null;
		try {
			Class<?> c = Class.forName(lookupClassName);
			Field f;
			if (0 != 0)
				f = c.getField(lookupFieldName);
			else
				f = c.getDeclaredField(lookupFieldName);
			f.setAccessible(true);
			holder = f.get(this);
		} catch (Throwable e) {}
		
		try {
			// get throws JSONException for a missing key, which turns into the null return;
			// otherwise the child is wrapped together with this instance.
			JSONObject branch = (JSONObject) ((JSONObject) holder).get(type.toString());
			return new JsonBranch(this, branch);
		} catch (JSONException e) {
			return null;
		}
	}
	
}
