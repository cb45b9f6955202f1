/*
 * Holds a parsed result as five public strings and two lists of string maps, plus fourteen string
 * constants that are each assigned once in the static initializer. Each initializer block takes
 * integers from runtime sources such as RandomSource, RandomSource2, SeedGenerator,
 * BitStateHolder, PcgRandom, SeededRandom and LongSlotStore and mixes them with fixed masks
 * through XOR. It narrows the results to short keys and then either hands them to a helper decoder
 * or runs its own per-character loop. Several blocks draw from the same sources in sequence, so
 * moving a block may change the keys the later blocks receive.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class BCKokResult {
	/**
	 * Each of these fourteen finals is assigned exactly once in the static block below; a new
	 * constant needs its own assignment there or the class will not compile.
	 */
	public static final String KEY_0;
	public static final String KEY_1;
	public static final String KEY_2;
	public static final String KEY_3;
	public static final String KEY_4;
	public static final String KEY_5;
	public static final String KEY_6;
	public static final String KEY_7;
	public static final String KEY_8;
	public static final String KEY_9;
	public static final String KEY_10;
	public static final String KEY_11;
	public static final String KEY_12;
	public static final String KEY_13;
	/**
	 * The instance fields are public and are written directly by callers; both lists stay null
	 * until something assigns them.
	 */
	public String status;
	public String code;
	public String message;
	public String detail;
	public String extra;
	public ArrayList<HashMap<String, String>> items;
	public ArrayList<HashMap<String, String>> records;

	// The constants are decoded once at class load from runtime-derived keys
	static {
		{
			// The pattern (x | y) & (~x | ~y) keeps the bits set in exactly one operand, so it
			// equals x ^ y: 0b1100 and 0b1010 give 0b1110 & 0b0111 = 0b0110. Because & binds
			// tighter than ^, the random value is XORed with the whole masked expression.
			int first = RandomSource.nextInt() ^ (0x41f0fe28 | 0x46d1cdde) & (~1106312744 | ~1188154846);
			int mask = (0x7ffc54b1 | 0x44dff31f) & (~2147243185 | ~1155527455);
			int second = RandomSource2.nextInt();
			// The form ~a & b | ~b & a is XOR too, and the short cast keeps only its low 16 bits
			// as the first key; the second key mixes a fresh RandomSource2 draw with the mask.
			KEY_0 = CryptoUtil.decodeShifted("", (short) (~first & second | ~second & first),
					(short) (RandomSource2.nextInt() ^ (mask | 0x3b2383f9) & (~mask | ~992183289)));
		}
		{
			int state = BitStateHolder.currentState();
			int mask = 0x1fc8b890 ^ 0x30c5bde8;
			// This is state XOR mask, which is then XORed with a RandomSource2 draw to form the
			// first key.
			int first = (state | mask) & (~state | ~mask);
			int seed = SeedGenerator.getIntSeed() ^ (~-1344577601 & 0x9e39ed6 | ~165912278 & 0xafdb5fbf);
			int second = RandomSource2.nextInt();
			int third = RandomSource2.nextInt();
			KEY_1 = CipherUtil.decodePair("", (short) (~first & second | ~second & first),
					(short) ((third | seed) & (~third | ~seed)));
		}
		{
			int mask = 0x4380f4cc ^ 0x3c8ae06f;
			int mixed = ~2131381977 & mask | ~mask & 0x7f0a4ed9;
			int state = BitStateHolder.currentState();
			short shift = (short) ((state | mixed) & (~state | ~mixed));
			// The buffer is sized to the input length, and new String(chars, 0, idx) copies only
			// the slots the loop filled.
			int[] chars = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int idx = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transformer = CharTransform.of(codePoint);
				// Each character's offset from its CharTransform is reduced by shift plus its
				// position before mapChar turns it back into a character. With shift 5, position 0
				// subtracts 5 and position 3 subtracts 8.
				chars[idx] = transformer.mapChar(transformer.offsetOf(codePoint) - (shift + idx));
				idx++;
			}
			KEY_2 = new String(chars, 0, idx);
		}
		{
			int seed = PcgRandom.nextInt();
			int firstMask = (0x1a431c46 | 0x10540e0e) & (~440605766 | ~273944078);
			int secondMask = (0x41f88ad9 | 0xbe07459f) & (~1106807513 | ~-1106819681);
			// SeedGenerator is read twice here, once for each key, so the two keys use separate
			// draws.
			short firstKey = (short) (SeedGenerator.getIntSeed() ^ (~firstMask & seed | ~seed & firstMask));
			int secondSeed = SeedGenerator.getIntSeed();
			KEY_3 = CryptoUtil.decodeOffset("", firstKey, (short) (~secondMask & secondSeed | ~secondSeed & secondMask));
		}
		{
			int mask = ~-826363200 & 0x314100eb | ~826343659 & 0xcebeb2c0;
			int seed = RandomSource3.nextInt();
			KEY_4 = PlatformUtils.decode("", (short) ((seed | mask) & (~seed | ~mask)));
		}
		// This constant needs only one key, built from a single SeededRandom draw XORed with a
		// fixed mask.
		KEY_5 = CipherUtil.decodeSimple("",
				(short) (SeededRandom.nextInt() ^ ((~1770719378 & 0x11f8801 | ~18843649 & 0x698b0892) ^ 0x6894b7bd)));
		{
			int seed = RandomSource2.nextInt();
			int mask = (0x66f6463a | 0x3c817df6) & (~1727415866 | ~1015119350);
			int mixed = (seed | mask) & (~seed | ~mask);
			int secondSeed = RandomSource2.nextInt();
			KEY_6 = ReflectionUtil.transformText("", (short) ((secondSeed | mixed) & (~secondSeed | ~mixed)));
		}
		{
			int mask = 0x549b86ae ^ 0x549bdc8f;
			int seed = SeededRandom.nextInt();
			KEY_7 = ArchiveChecker.decodeBoth("", (short) ((seed | mask) & (~seed | ~mask)),
					(short) (SeededRandom.nextInt() ^ (0x67f7253b | 0x67f71a11) & (~1744250171 | ~1744247313)));
		}
		{
			int mask = 0x756160c2 ^ 0x8a9e8fbc;
			int seed = LongSlotStore.cachedInt();
			KEY_8 = ReflectHelper.decodeString("", (short) (~mask & seed | ~seed & mask));
		}
		{
			int mixed = BitStateHolder.currentState() ^ 0xd0f29736;
			int seed = SeedGenerator.getIntSeed();
			int secondSeed = RandomSource3.nextInt();
			short shift = (short) ((secondSeed | mixed) & (~secondSeed | ~mixed));
			// The offset is added after the positional shift, so the net change at position i is
			// offset − shift − i.
			short offset = (short) (RandomSource3.nextInt() ^ (seed | 0x59c750eb) & (~seed | ~1506234603));
			int[] chars = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int idx = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transformer = CharTransform.of(codePoint);
				chars[idx] = transformer.mapChar(transformer.offsetOf(codePoint) - (shift + idx) + offset);
				idx++;
			}
			KEY_9 = new String(chars, 0, idx);
		}
		{
			int mask = (0x4c2dfd30 | 0x55d71f03) & (~1278082352 | ~1440161539);
			short shift = (short) (SeededRandom.nextInt() ^ (mask | 0x19fac8b1) & (~mask | ~435865777));
			int[] chars = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int idx = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transformer = CharTransform.of(codePoint);
				// Here shift is counted twice. With shift 4, position 1 subtracts 9.
				chars[idx] = transformer.mapChar(transformer.offsetOf(codePoint) - (shift + shift + idx));
				idx++;
			}
			KEY_10 = new String(chars, 0, idx);
		}
		{
			int seed = PcgRandom.nextInt();
			int first = (seed | 0xa174a18) & (~seed | ~169298456);
			int secondSeed = RandomSource3.nextInt();
			int mask = (0x3a3f3962 | 0x91c421a7) & (~977221986 | ~-1849417305);
			int second = ~mask & secondSeed | ~secondSeed & mask;
			int thirdSeed = RandomSource3.nextInt();
			int fourthSeed = RandomSource3.nextInt();
			KEY_11 = PlatformUtils.decodePair("", (short) ((thirdSeed | first) & (~thirdSeed | ~first)),
					(short) (~second & fourthSeed | ~fourthSeed & second));
		}
		{
			int mask = (0x487cd46b | 0x7088a19a) & (~1216140395 | ~1888002458);
			int mixed = ~-955533681 & mask | ~mask & 0xc70bb68f;
			int seed = RandomSource3.nextInt();
			short shift = (short) ((seed | mixed) & (~seed | ~mixed));
			int[] chars = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int idx = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transformer = CharTransform.of(codePoint);
				int originalPos = transformer.offsetOf(codePoint);
				short[] table = ShortLookupTable.values;
				// The index wraps around the lookup table with %, so positions past the table's
				// end reuse earlier entries; an empty table would throw ArithmeticException.
				short tableValue = table[idx % table.length];
				// The table entry is XORed with (2·shift + position) and the result is added to
				// the offset, not subtracted. Table value 6 with shift 1 at position 0 gives 6 ^ 2
				// = 4 added.
				chars[idx] = transformer.mapChar((tableValue ^ (shift + shift + idx)) + originalPos);
				idx++;
			}
			KEY_12 = new String(chars, 0, idx);
		}
		{
			int seed = SeedGenerator.getIntSeed();
			// This combines seed with two fixed literals into the first mask, which is then XORed
			// with a SeededRandom draw.
			int first = ~-1506213927 & seed | ~seed & 0xa638ffd9;
			int second = ~1382857808 & 0x526c9383 | ~1382847363 & 0x526cbc50;
			int firstSeed = SeededRandom.nextInt();
			int secondSeed = SeededRandom.nextInt();
			KEY_13 = ReflectionUtils.decodeWithKeys("", (short) (~first & firstSeed | ~firstSeed & first),
					(short) ((secondSeed | second) & (~secondSeed | ~second)));
		}
	}
}
