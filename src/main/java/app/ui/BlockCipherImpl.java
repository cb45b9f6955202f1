/*
 * Implements a two-word block transform driven by an array of round-key words. The constructor
 * reflectively runs a key schedule on the supplied key and keeps the int array it returns. encrypt
 * and decrypt read a left and a right word of halfWidth bytes from the input, apply one mixing
 * round per stored word, and write both words back. reset overwrites the stored words with random
 * values. Each round helper, byte reader and byte writer is reached through Class.forName and
 * getDeclaredMethod or getMethod, with class and method names built at run time from seed methods.
 * The shared PixelBlock supplies the word size, the base key count and the two per-step
 * parameters, depth and stride.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

/**
 * Each instance is bound to one PixelBlock and one key schedule; the schedule array stays mutable
 * through reset.
 */
public class BlockCipherImpl implements ByteTransform {

    /**
     * Shared parameters read throughout: halfWidth gives bytes per word, height feeds the
     * round-key count, depth and stride go to the round helpers, and width is what getRounds
     * reports. It is assigned first in the constructor, ahead of the reflective call.
     */
    private final PixelBlock state;
    /**
     * Round-key words: encrypt and decrypt each run one round per entry. The array is held by
     * reference, so reset changes it in place and every later call sees the change.
     */
    private final int[] words;

    /**
     * Resolves a declared method that takes a single byte array and calls it on this instance with
     * the key. The int array it returns is stored as the round-key words. An exception thrown
     * inside that method reaches the caller as itself rather than wrapped.
     */
    public BlockCipherImpl(byte[] key, PixelBlock state) throws Throwable {
        this.state = state;
        // The owning class is found by a name that a text decoder produces from a short built from
        // a BaseSeed value and constant masks.
        Class<?> klazz = Class.forName(PlatformUtils.decodeText("",
                (short) (BaseSeed.seed() ^ (~-1869506652 & 0x6f6e608a | ~1869504650 & 0x909197a4))));
        Class[] paramTypes = new Class[1];
        paramTypes[0] = byte[].class;
        Object[] args = new Object[1];
        args[0] = key;
        int seed = ShiftSeed.seed();
        // The short cast keeps only the low 16 bits of the MixSeed value combined with the
        // ShiftSeed-based mask, and the result is sign-extended wherever it is widened back to
        // int.
        short shift = (short) (MixSeed.seed() ^ (seed | 0xd0f2826d) & (~seed | ~-789413267));
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        // Builds the method name one code point at a time: the code point's mapper turns it into
        // an offset, the offset is shifted, and the mapper turns it back into a code point.
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            int value = mapper.toOffset(codePoint);
            // (s & s) + (s | s) is s + s, because a & b plus a | b always equals a + b; a shift of
            // 3 starts the sum at 6.
            int sum = (shift & shift) + (shift | shift);
            // This carry loop adds the current position to sum with 32-bit wraparound. For 6 + 2:
            // next = 4 and carry = 4, then next = 0 and carry = 8, then next = 8 and carry = 0,
            // giving 8.
            int carry = length;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // The same carry pattern adds the code point's offset, so the stored offset is value +
            // 2 * shift + position.
            while (value != 0) {
                int next = sum ^ value;
                value = (sum & value) << 1;
                sum = next;
            }
            codes[length] = mapper.fromOffset(sum);
            // A carry loop with increment 1 is simply length + 1, so the write position and the
            // count advance together.
            int increment = 1;
            while (increment != 0) {
                int next = length ^ increment;
                increment = (length & increment) << 1;
                length = next;
            }
        }
        // Only the first length entries of codes form the name. The single-byte-array parameter
        // list must match the declared method exactly, or NoSuchMethodException is thrown.
        Method method = klazz.getDeclaredMethod(new String(codes, 0, length), paramTypes);

        Object result;
        try {
            // setAccessible lets a private or otherwise restricted declared method be called from
            // here.
            method.setAccessible(true);
            result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflective wrapper means callers see the helper's own exception type.
            // The constructor declares Throwable, so any such exception is allowed out.
            throw e.getCause();
        }

        // The cast assumes the invoked method returns an int array. A different result type fails
        // with ClassCastException before the field is set.
        this.words = (int[]) result;
    }

    /**
     * Rotates v left by amount within a word of halfWidth * 8 bits, bringing bits pushed past the
     * top back in at the bottom through the unsigned shift. With halfWidth 4,
     * rotateLeft(0x80000001, 1) is 0x00000002 | 0x00000001 = 0x00000003. Java masks int shift
     * counts to five bits, so an amount of 0 shifts the other part by 32 & 31 = 0 and returns v |
     * v = v.
     */
    private int rotateLeft(int v, int amount) {
        return v << amount | v >>> this.state.halfWidth * 8 - amount;
    }

    /**
     * Rotates v right by amount within halfWidth * 8 bits. With halfWidth 4,
     * rotateRight(0x00000003, 1) takes 0x00000001 from the unsigned shift and 0x80000000 from the
     * left shift and joins them into 0x80000001.
     */
    private int rotateRight(int v, int amount) {
        int left = v >>> amount;
        int right = v << this.state.halfWidth * 8 - amount;
        // left + right - (left & right) always equals left | right, since the bits counted twice
        // in the sum are exactly the shared ones.
        return left + right - (left & right);
    }

    // Derives the round keys; the key length must be one of the sizes the state reports.
    private int[] processBlocks(byte[] key) throws Throwable {
        // op is the receiver for the reflective no-argument call that returns the accepted key
        // sizes.
        PixelBlock op = this.state;
        int baseSeed = BaseSeed.seed();
        int classMask = 0x2aabeab4 ^ 0x8c936fc5;
        Class<?> klazz = Class.forName(ReflectionUtil.transformText("",
                (short) (ShiftSeed.seed() ^ (baseSeed | classMask) & (~baseSeed | ~classMask))));
        Class[] paramTypes = new Class[0];
        Object[] args = new Object[0];
        int saltSeed = SaltSeed.seed();
        int saltMask = (0x76be74fc | 0x87e2761c) & (~1992193276 | ~-2015201764);
        // (a | b) & (~a | ~b) is a XOR b, so nameBaseKey is the SaltSeed value XORed with
        // saltMask; nameStepKey is formed the same way.
        int nameBaseKey = (saltSeed | saltMask) & (~saltSeed | ~saltMask);
        int nameStepMask = (0x62bee869 | 0x1e5ec719) & (~1656678505 | ~509527833);
        int nameStepKey = (nameStepMask | 0x7ce033ce) & (~nameStepMask | ~2095068110);
        int nameBaseSeed = ShiftSeed.seed();
        int nameStepSeed = ShiftSeed.seed();
        // getMethod, unlike getDeclaredMethod, finds only public methods, inherited ones included.
        // The size lister is looked up with an empty parameter list, and two seed-derived shorts
        // drive the name decoder.
        Method method = klazz.getMethod(ArchiveChecker.decodeText("",
                (short) (~nameBaseKey & nameBaseSeed | ~nameBaseSeed & nameBaseKey),
                (short) ((nameStepSeed | nameStepKey) & (~nameStepSeed | ~nameStepKey))), paramTypes);

        Object result;
        try {
            method.setAccessible(true);
            // Invoked on the shared state, so the list of accepted sizes can differ between
            // PixelBlock instances.
            result = method.invoke(op, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // The sizes are compared with key.length, so they are byte counts. They are checked in
        // array order and the first equal one wins, which makes duplicate entries harmless.
        int[] keySizes = (int[]) result;
        int sizeCount = keySizes.length;
        int sizeIndex = 0;
        // An empty size array or a key length matching no entry leaves this loop and reaches the
        // exception built after it.
        while (sizeIndex < sizeCount) {
            int keySize = keySizes[sizeIndex];
            if (key.length == keySize) {
                int wordSize = this.state.halfWidth;
                // Number of whole words in the key: a 16-byte key with halfWidth 4 gives 4. A key
                // length that is not a multiple of the word size is rounded down here.
                int halfRounds = key.length / wordSize;
                // keyCount starts at the state's height. The two carry loops below add halfRounds
                // and then -2, giving height + halfRounds - 2 round keys; with height 10 and
                // halfRounds 4 that is 12.
                int keyCount = this.state.height;
                int blockCarry = halfRounds;
                while (blockCarry != 0) {
                    int next = keyCount ^ blockCarry;
                    blockCarry = (keyCount & blockCarry) << 1;
                    keyCount = next;
                }
                // Adding -2 with the carry loop still terminates: the carry moves left each pass
                // until it falls off the 32-bit word, leaving the ordinary wrapped sum.
                int adjustCarry = -2;
                while (adjustCarry != 0) {
                    int next = keyCount ^ adjustCarry;
                    adjustCarry = (keyCount & adjustCarry) << 1;
                    keyCount = next;
                }
                int[] roundKeys = new int[keyCount];
                // Byte offset of the highest key word: (4 - 1) * 4 = 12 for a 16-byte key with
                // 4-byte words. That word produces round key 0, and the lower words fill the
                // expanded buffer.
                int lastOffset = (halfRounds - 1) * wordSize;
                int firstClassMask = 0x3ccc59bb ^ 0x10022ca1;
                int firstClassKey = (firstClassMask | 0xd331c3df) & (~firstClassMask | ~-751713313);
                int firstClassSeed = OffsetSeed.seed();
                short firstClassShift = (short) ((firstClassSeed | firstClassKey) & (~firstClassSeed | ~firstClassKey));
                int[] firstClassCodes = new int["".length()];
                CodePointIterator firstClassIterator = new CodePointIterator("");
                int firstClassLength = 0;
                while (firstClassIterator.hasNext()) {
                    int codePoint = firstClassIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    short[] masks = MaskTable.masks;
                    // Each offset has subtracted from it the table mask chosen by position modulo
                    // the table length, XORed with firstClassShift + position. Because + binds
                    // tighter than ^, the shift and position are summed before the XOR.
                    firstClassCodes[firstClassLength] = mapper.fromOffset(
                            value - (masks[firstClassLength % masks.length] ^ firstClassShift + firstClassLength));
                    // (n & 1) + (n | 1) equals n + 1; for n = 2 it is 0 + 3 = 3.
                    firstClassLength = (firstClassLength & 1) + (firstClassLength | 1);
                }
                Class<?> firstClass = Class.forName(new String(firstClassCodes, 0, firstClassLength));
                // Parameter types and arguments are filled side by side: a byte array and two
                // ints, passed as the key, lastOffset and wordSize. The last slot index of each
                // array is computed from constants.
                Class[] firstTypes = new Class[(0x7e9535fc | 0x7e9535ff) & (~2123707900 | ~2123707903)];
                firstTypes[0] = byte[].class;
                firstTypes[1] = int.class;
                int firstTypeMask = (0x38384c7f | 0x6747ca95) & (~943213695 | ~1732758165);
                firstTypes[~1602193128 & firstTypeMask | ~firstTypeMask & 0x5f7f86e8] = int.class;
                Object[] firstArgs = new Object[(0x190d720d | 0x190d720e) & (~420311565 | ~420311566)];
                firstArgs[0] = key;
                firstArgs[1] = lastOffset;
                firstArgs[(0x7116bbc2 | 0x6454d63f) & (~1897315266 | ~1683281471) ^ 0x15426dff] = wordSize;
                int firstNameMask = ~933451034 & 0x657df313 | ~1702753043 & 0x37a3551a;
                int firstNameStepMask = 0x599024d9 ^ 0x324357e6;
                int firstNameStepKey = ~-1809021893 & firstNameStepMask | ~firstNameStepMask & 0x942c843b;
                // The name base mixes a MixSeed value with a masked constant. The step is the XOR
                // of another MixSeed value and firstNameStepKey; both keep only 16 bits.
                short firstNameBase = (short) (MixSeed.seed() ^ (firstNameMask | 0xad2117db) & (~firstNameMask | ~-1390340133));
                int firstNameSeed = MixSeed.seed();
                short firstNameStep = (short) ((firstNameSeed | firstNameStepKey) & (~firstNameSeed | ~firstNameStepKey));
                int[] firstNameCodes = new int["".length()];
                CodePointIterator firstNameIterator = new CodePointIterator("");
                int firstNameLength = 0;
                while (firstNameIterator.hasNext()) {
                    int codePoint = firstNameIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    // For each code point, base + position is formed with the carry loop and
                    // subtracted from the offset, then the step is added, so decoded = value -
                    // (base + position) + step.
                    int shift = firstNameBase;
                    int carry = firstNameLength;
                    while (carry != 0) {
                        int next = shift ^ carry;
                        carry = (shift & carry) << 1;
                        shift = next;
                    }
                    int decoded = value - shift;
                    int stepCarry = firstNameStep;
                    while (stepCarry != 0) {
                        int next = decoded ^ stepCarry;
                        stepCarry = (decoded & stepCarry) << 1;
                        decoded = next;
                    }
                    firstNameCodes[firstNameLength] = mapper.fromOffset(decoded);
                    int increment = 1;
                    while (increment != 0) {
                        int next = firstNameLength ^ increment;
                        increment = (firstNameLength & increment) << 1;
                        firstNameLength = next;
                    }
                }
                // The helper is looked up on its own class with the (byte[], int, int) signature
                // built above.
                Method firstMethod = firstClass.getDeclaredMethod(new String(firstNameCodes, 0, firstNameLength), firstTypes);

                Object firstResult;
                try {
                    firstMethod.setAccessible(true);
                    // A null receiver means the helper must be static; an instance method would
                    // throw NullPointerException here.
                    firstResult = firstMethod.invoke(null, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                // The boxed Integer becomes round key 0. A null result would throw
                // NullPointerException when unboxed.
                roundKeys[0] = (Integer) firstResult;
                // expanded is a circular buffer of halfRounds words. The loop below fills slots 0
                // to halfRounds - 2, and the last slot stays 0 until the schedule writes it.
                int[] expanded = new int[halfRounds];

                // (h & ~0) + (0xffffffff | h) is h + (-1), so i runs from 0 to halfRounds - 2.
                // With a one-word key the loop runs zero times.
                for (int i = 0; i < (halfRounds & ~0) + (0xffffffff | halfRounds); i = (i & 1) + (i | 1)) {
                    // Walks key words downward from the second-highest offset. For halfRounds 4
                    // and wordSize 4, i = 0, 1, 2 read offsets 8, 4 and 0, so expanded[0] holds
                    // the word just below the one used for round key 0.
                    int pos = (halfRounds - i - 2) * wordSize;
                    int blockClassMask = (0x50a202aa | 0x21dd21bc) & (~1352794794 | ~568140220) ^ 0x717f7d9f;
                    int blockClassSeed = ShiftSeed.seed();
                    short blockClassShift = (short) ((blockClassSeed | blockClassMask) & (~blockClassSeed | ~blockClassMask));
                    int[] blockClassCodes = new int["".length()];
                    CodePointIterator blockClassIterator = new CodePointIterator("");
                    int blockClassLength = 0;
                    while (blockClassIterator.hasNext()) {
                        int codePoint = blockClassIterator.next();
                        CharMapper mapper = CharMapper.forChar(codePoint);
                        int value = mapper.toOffset(codePoint);
                        // shift starts at blockClassShift and the carry loop adds it again, so
                        // each offset has 2 * shift + position subtracted.
                        int shift = blockClassShift;
                        int carry = blockClassShift;
                        while (carry != 0) {
                            int next = shift ^ carry;
                            carry = (shift & carry) << 1;
                            shift = next;
                        }
                        // The subtraction binds after the parentheses, so shift and position are
                        // summed first.
                        blockClassCodes[blockClassLength] = mapper.fromOffset(value - (shift + blockClassLength));
                        int increment = 1;
                        while (increment != 0) {
                            int next = blockClassLength ^ increment;
                            increment = (blockClassLength & increment) << 1;
                            blockClassLength = next;
                        }
                    }
                    Class<?> blockClass = Class.forName(new String(blockClassCodes, 0, blockClassLength));
                    Class[] blockTypes = new Class[0x58b29d26 ^ 0x6d99d911 ^ 0x352b4434];
                    blockTypes[0] = byte[].class;
                    blockTypes[1] = int.class;
                    int blockTypeMask = ~1210102082 & 0x2057b2a1 | ~542618273 & 0x4820b142;
                    blockTypes[(blockTypeMask | 0x687703e1) & (~blockTypeMask | ~1752630241)] = int.class;
                    Object[] blockArgs = new Object[~2046779924 & 0x79ff6217 | ~2046779927 & 0x79ff6214];
                    blockArgs[0] = key;
                    blockArgs[1] = pos;
                    blockArgs[(0x1940ba68 | 0x73cbc139) & (~423672424 | ~1942733113) ^ 0x6a8b7b53] = wordSize;
                    int blockNameMask = ~165979070 & 0x32cc0a77 | ~852232823 & 0x9e4a3be;
                    int blockNameStepKey = ~992528794 & blockNameMask | ~blockNameMask & 0x3b28c99a;
                    short blockNameBase = (short) (ShiftSeed.seed() ^ (0x99ea940 | 0x99ef9ed) & (~161392960 | ~161413613));
                    int blockNameSeed = ShiftSeed.seed();
                    short blockNameStep = (short) (~blockNameStepKey & blockNameSeed | ~blockNameSeed & blockNameStepKey);
                    int[] blockNameCodes = new int["".length()];
                    CodePointIterator blockNameIterator = new CodePointIterator("");
                    int blockNameLength = 0;
                    while (blockNameIterator.hasNext()) {
                        int codePoint = blockNameIterator.next();
                        CharMapper mapper = CharMapper.forChar(codePoint);
                        int value = mapper.toOffset(codePoint);
                        short[] masks = MaskTable.masks;
                        // The table mask again cycles through MaskTable.masks by position modulo
                        // its length.
                        short tableMask = masks[blockNameLength % masks.length];
                        // shift becomes position * step + base, the addition done with the carry
                        // loop and wrapping on overflow.
                        int shift = blockNameLength * blockNameStep;
                        int carry = blockNameBase;
                        while (carry != 0) {
                            int next = shift ^ carry;
                            carry = (shift & carry) << 1;
                            shift = next;
                        }
                        // Subtracts the table mask XORed with that shift, written as (a | b) & (~a
                        // | ~b).
                        blockNameCodes[blockNameLength] = mapper.fromOffset(value - ((tableMask | shift) & (~tableMask | ~shift)));
                        blockNameLength = (blockNameLength & 1) + (blockNameLength | 1);
                    }
                    Method blockMethod = blockClass.getDeclaredMethod(new String(blockNameCodes, 0, blockNameLength), blockTypes);

                    Object blockResult;
                    try {
                        blockMethod.setAccessible(true);
                        // Static call again; the arguments are the key, this pass's offset and the
                        // word size.
                        blockResult = blockMethod.invoke(null, blockArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // Each buffer slot receives the word the helper derived from its offset; the
                    // last slot is left untouched here.
                    expanded[i] = (Integer) blockResult;
                }

                // Main schedule loop: each pass consumes one buffer slot, refills another and
                // writes the next round key.
                int keyIndex = 0;
                while (true) {
                    int keyTotal = roundKeys.length;
                    // Stops at keyTotal - 1 because each pass writes roundKeys[keyIndex + 1]. With
                    // 12 keys the last pass is keyIndex 10, which fills index 11.
                    if (keyIndex >= (keyTotal & ~0) + (keyTotal | 0xffffffff)) {
                        return roundKeys;
                    }
                    // shifted becomes keyIndex + halfRounds, which keeps the modulus below
                    // non-negative at keyIndex 0.
                    int shifted = keyIndex;
                    int carry = halfRounds;
                    while (carry != 0) {
                        int next = shifted ^ carry;
                        carry = (shifted & carry) << 1;
                        shifted = next;
                    }
                    // prevIdx is the slot before keyIndex's slot in circular order. With
                    // halfRounds 4, keyIndex 0 reads expanded[0] and writes expanded[3], and
                    // keyIndex 1 reads expanded[1] and writes expanded[0]. So the zero left in the
                    // last slot is replaced at keyIndex 0, before keyIndex 3 reads it.
                    int prevIdx = (shifted - 1) % halfRounds;
                    int currentExpBlock = expanded[keyIndex % halfRounds];
                    int depth = this.state.depth;
                    // The step helper's class and name are resolved again on every pass; nothing
                    // is cached between passes.
                    Class<?> stepClass = Class.forName(ReflectionUtil.transformTextShifted("",
                            (short) (SaltSeed.seed() ^ (0x395015e7 | 0x39504215) & (~961549799 | ~961561109))));
                    Class[] stepTypes = new Class[0x6dc073de ^ 0x6dc073dc];
                    stepTypes[0] = int.class;
                    stepTypes[1] = int.class;
                    Object[] stepArgs = new Object[0x21b3dbb3 ^ 0x21b3dbb1];
                    stepArgs[0] = currentExpBlock;
                    // The step helper receives the current buffer word and the state's depth. It
                    // is invoked on this object, so this must be an instance of stepClass.
                    stepArgs[1] = depth;
                    int stepNameStepKey = 0x942891e ^ 0x27ce6618 ^ 0xd1737c96;
                    short stepNameBase = (short) (OffsetSeed.seed() ^ (0x1a0b7a00 ^ 0xf1cb828 ^ 0xeae81aed));
                    int stepNameSeed = OffsetSeed.seed();
                    short stepNameStep = (short) (~stepNameStepKey & stepNameSeed | ~stepNameSeed & stepNameStepKey);
                    int[] stepNameCodes = new int["".length()];
                    CodePointIterator stepNameIterator = new CodePointIterator("");
                    int stepNameLength = 0;
                    while (stepNameIterator.hasNext()) {
                        int codePoint = stepNameIterator.next();
                        CharMapper mapper = CharMapper.forChar(codePoint);
                        int value = mapper.toOffset(codePoint);
                        int product = stepNameLength * stepNameStep;
                        stepNameCodes[stepNameLength] = mapper.fromOffset(
                                value - ((product | stepNameBase) & (~product | ~stepNameBase)));
                        stepNameLength++;
                    }
                    Method stepMethod = stepClass.getDeclaredMethod(new String(stepNameCodes, 0, stepNameLength), stepTypes);

                    Object stepResult;
                    try {
                        stepMethod.setAccessible(true);
                        stepResult = stepMethod.invoke(this, stepArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // mixed starts as the step helper's result. The carry loop then adds
                    // roundKeys[keyIndex], wrapping on overflow.
                    int mixed = (Integer) stepResult;
                    int keyCarry = roundKeys[keyIndex];
                    while (keyCarry != 0) {
                        int next = mixed ^ keyCarry;
                        keyCarry = (mixed & keyCarry) << 1;
                        mixed = next;
                    }
                    // XORs the sum with keyIndex before storing it in the buffer, so each pass's
                    // buffer word depends on its pass number; at keyIndex 0 the sum is stored
                    // unchanged.
                    expanded[prevIdx] = ~keyIndex & mixed | ~mixed & keyIndex;
                    // (k & 1) + (1 | k) is k + 1, the index of the round key this pass produces.
                    int nextIndex = (keyIndex & 1) + (1 | keyIndex);
                    int roundKey = roundKeys[keyIndex];
                    // The fold helper gets the current round key and the state's stride, and is
                    // also invoked on this object.
                    int stride = this.state.stride;
                    int foldClassKey = 0x1bc34ca7 ^ 0xe43cdfad;
                    int foldClassSeed = OffsetSeed.seed();
                    Class<?> foldClass = Class.forName(NameCodec.decode("",
                            (short) ((foldClassSeed | foldClassKey) & (~foldClassSeed | ~foldClassKey))));
                    Class[] foldTypes = new Class[(0x27e16c8b | 0x1b0ad95c) & (~669084811 | ~453695836) ^ 0x3cebb5d5];
                    foldTypes[0] = int.class;
                    foldTypes[1] = int.class;
                    Object[] foldArgs = new Object[~1339808319 & 0x4fdbda3d | ~1339808317 & 0x4fdbda3f];
                    foldArgs[0] = roundKey;
                    foldArgs[1] = stride;
                    int foldNameKey = 0x7cfcbf4e ^ 0x83036e61;
                    int foldNameSeed = MixSeed.seed();
                    Method foldMethod = foldClass.getDeclaredMethod(MethodNameCodec.decode("",
                            (short) (~foldNameKey & foldNameSeed | ~foldNameSeed & foldNameKey)), foldTypes);

                    Object foldResult;
                    try {
                        foldMethod.setAccessible(true);
                        foldResult = foldMethod.invoke(this, foldArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // The next round key is the fold result XORed with the buffer word just
                    // written. Each key therefore depends on the key before it and, through the
                    // buffer, on every key word.
                    roundKeys[nextIndex] = ((Integer) foldResult).intValue() ^ expanded[prevIdx];
                    // Same k + 1 form; keyIndex stays equal to nextIndex - 1 each pass.
                    keyIndex = (keyIndex & 1) + (keyIndex | 1);
                }
            }
            // Moves to the next accepted size only when the current one did not match; a match
            // returns from inside the loop.
            int sizeStep = 1;
            while (sizeStep != 0) {
                int next = sizeIndex ^ sizeStep;
                sizeStep = (sizeIndex & sizeStep) << 1;
                sizeIndex = next;
            }
        }

        // Reached only when no accepted size equals key.length, including when the size list is
        // empty.
        StringBuilder builder = new StringBuilder();
        int prefixMask = (0x72d5a62 | 0x57cca657) & (~120412770 | ~1473029719);
        int prefixKey = ~-1356969495 & prefixMask | ~prefixMask & 0xaf1e49e9;
        int prefixSeed = MixSeed.seed();
        // The prefix shift is the XOR of a MixSeed value and prefixKey, truncated to 16 bits.
        short prefixShift = (short) (~prefixKey & prefixSeed | ~prefixSeed & prefixKey);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Each prefix offset has prefixShift XOR position subtracted, again using the (a | b)
            // & (~a | ~b) form.
            prefixCodes[prefixLength] = mapper.fromOffset(
                    mapper.toOffset(codePoint) - ((prefixShift | prefixLength) & (~prefixShift | ~prefixLength)));
            prefixLength = (prefixLength & 1) + (prefixLength | 1);
        }
        // The message is the prefix, then the accepted sizes as Arrays.toString renders them, then
        // the suffix; an array {16, 24} would appear as [16, 24].
        StringBuilder message = builder.append(new String(prefixCodes, 0, prefixLength)).append(Arrays.toString(keySizes));
        int suffixMask = (0x722c6f1c | 0x2e87cf3b) & (~1915514652 | ~780652347);
        int suffixBaseKey = (suffixMask | 0x5cabfc14) & (~suffixMask | ~1554775060);
        int suffixStepKey = (0x13093043 | 0x13094a72) & (~319369283 | ~319375986);
        int suffixBaseSeed = PadSeed.seed();
        // suffixBase and suffixStep each XOR a PadSeed value with a key and keep 16 bits.
        short suffixBase = (short) ((suffixBaseSeed | suffixBaseKey) & (~suffixBaseSeed | ~suffixBaseKey));
        int suffixStepSeed = PadSeed.seed();
        short suffixStep = (short) (~suffixStepKey & suffixStepSeed | ~suffixStepSeed & suffixStepKey);
        int[] suffixCodes = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            int value = mapper.toOffset(codePoint);
            // sum becomes base + position + offset through two carry loops, and the stored value
            // is that minus suffixStep.
            int sum = suffixBase;
            int carry = suffixLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            while (value != 0) {
                int next = sum ^ value;
                value = (sum & value) << 1;
                sum = next;
            }
            suffixCodes[suffixLength] = mapper.fromOffset(sum - suffixStep);
            int increment = 1;
            while (increment != 0) {
                int next = suffixLength ^ increment;
                increment = (suffixLength & increment) << 1;
                suffixLength = next;
            }
        }
        String text = message.append(new String(suffixCodes, 0, suffixLength)).toString();
        // Throwing here, rather than returning, means an unsupported key never yields a partial
        // schedule.
        throw new IllegalArgumentException(text);
    }

    // Scrambles the round keys with random values.
    @Override
    public void reset() {
        // Each word is XORed with a fresh value from java.util.Random, seeded by its default
        // constructor. Because words is the same array encrypt and decrypt read, every later call
        // uses the changed keys. An empty array returns at once.
        Random random = new Random();
        int i = 0;
        while (true) {
            int[] words = this.words;
            if (i >= words.length) {
                return;
            }
            int word = words[i];
            int noise = random.nextInt();
            // ~noise & word | ~word & noise is word XOR noise.
            words[i] = ~noise & word | ~word & noise;
            // The i + 1 form again; the array is reread each pass but its length never changes.
            i = (i & 1) + (i | 1);
        }
    }

    @Override
    public int getRounds() {
        // Reports the state's width. encrypt and decrypt instead run one round per entry of words,
        // so the two counts match only when the schedule produced width keys.
        return this.state.width;
    }

    @Override
    public int encrypt(byte[] in, int inOff, byte[] out, int outOff) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // All the work sits in one try, so every Throwable leaves through rethrow$ unwrapped,
        // checked exceptions from helpers included.
        try {
            // Bytes per word: each block is a left and a right word of this many bytes.
            int wordSize = this.state.halfWidth;
            int readLeftClassKey = ShiftSeed.seed() ^ 0x2f0d0b24;
            // The reader class name comes from a decoder given ShiftSeed XOR readLeftClassKey,
            // which itself embeds another ShiftSeed value.
            Class<?> readLeftClass = Class.forName(ReflectionUtil.transformTextShifted("",
                    (short) (ShiftSeed.seed() ^ readLeftClassKey)));
            int readLeftCountSeed = BaseSeed.seed();
            int readLeftCountKey = ~-4798598 & 0x598e4028 | ~1502494760 & ~0x493885;
            // The array length, and some slot indexes below, come from seed methods combined with
            // constants, so the parameter layout depends on what those methods return at run time.
            Class[] readLeftTypes = new Class[(readLeftCountSeed | readLeftCountKey) & (~readLeftCountSeed | ~readLeftCountKey)];
            readLeftTypes[0] = byte[].class;
            readLeftTypes[1] = int.class;
            int readLeftTypeMask = 0x689d7d2b ^ 0x4675e4f;
            readLeftTypes[(readLeftTypeMask | 0x6cfa2366) & (~readLeftTypeMask | ~1828332390)] = int.class;
            int readLeftArgMask = 0x694ca054 ^ 0x20f66f1d;
            Object[] readLeftArgs = new Object[(readLeftArgMask | 0x49bacf4a) & (~readLeftArgMask | ~1236979530)];
            // The reader is given the input array, the start offset and the word size.
            readLeftArgs[0] = in;
            readLeftArgs[1] = inOff;
            readLeftArgs[XorSeed.seed() ^ (~1821181760 & 0x3889ccd7 | ~948554967 & 0x6c8d0740)] = wordSize;
            int readLeftNameMask = ~1305660734 & 0x4fdde8a1 | ~1339943073 & 0x4dd2cd3e;
            int readLeftNameBaseKey = (readLeftNameMask | 0xfdf0c517) & (~readLeftNameMask | ~-34552553);
            int readLeftNameStepKey = 0xc2dc904 ^ 0xf3d24a54;
            int readLeftBaseSeed = OffsetSeed.seed();
            short readLeftNameBase = (short) (~readLeftNameBaseKey & readLeftBaseSeed | ~readLeftBaseSeed & readLeftNameBaseKey);
            int readLeftStepSeed = OffsetSeed.seed();
            short readLeftNameStep = (short) (~readLeftNameStepKey & readLeftStepSeed | ~readLeftStepSeed & readLeftNameStepKey);
            int[] readLeftNameCodes = new int["".length()];
            CodePointIterator readLeftNameIterator = new CodePointIterator("");
            int readLeftNameLength = 0;
            while (readLeftNameIterator.hasNext()) {
                int codePoint = readLeftNameIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                // Each name offset has (position * step) XOR base subtracted.
                int product = readLeftNameLength * readLeftNameStep;
                readLeftNameCodes[readLeftNameLength] = mapper.fromOffset(
                        value - ((product | readLeftNameBase) & (~product | ~readLeftNameBase)));
                readLeftNameLength++;
            }
            Method readLeftMethod = readLeftClass.getDeclaredMethod(new String(readLeftNameCodes, 0, readLeftNameLength), readLeftTypes);

            Object readLeftResult;
            try {
                readLeftMethod.setAccessible(true);
                // The reader is static; its Integer result is the left word.
                readLeftResult = readLeftMethod.invoke(null, readLeftArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int left = (Integer) readLeftResult;
            // Moves inOff forward by wordSize with the carry loop, so the right word is read right
            // after the left one: with inOff 0 and wordSize 4, the reads start at 0 and 4.
            int offsetCarry = wordSize;
            while (offsetCarry != 0) {
                int next = inOff ^ offsetCarry;
                offsetCarry = (inOff & offsetCarry) << 1;
                inOff = next;
            }
            short readRightClassShift = (short) (BaseSeed.seed() ^ (0x4f02de18 | 0xb0fd426a) & (~1325587992 | ~-1325579670));
            int[] readRightClassCodes = new int["".length()];
            CodePointIterator readRightClassIterator = new CodePointIterator("");
            int readRightClassLength = 0;
            while (readRightClassIterator.hasNext()) {
                int codePoint = readRightClassIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                // sum starts at twice the shift, then the carry loops add the shift again and the
                // position, so each offset is reduced by 3 * shift + position.
                int sum = readRightClassShift + readRightClassShift;
                int carry = readRightClassShift;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int indexCarry = readRightClassLength;
                while (indexCarry != 0) {
                    int next = sum ^ indexCarry;
                    indexCarry = (sum & indexCarry) << 1;
                    sum = next;
                }
                readRightClassCodes[readRightClassLength] = mapper.fromOffset(value - sum);
                readRightClassLength++;
            }
            // Loaded by name from the codes built above; an unknown name throws
            // ClassNotFoundException, which leaves through rethrow$.
            Class<?> readRightClass = Class.forName(new String(readRightClassCodes, 0, readRightClassLength));
            Class[] readRightTypes = new Class[(0x7ac71f8c | 0x7ac71f8f) & (~2059870092 | ~2059870095)];
            readRightTypes[0] = byte[].class;
            readRightTypes[1] = int.class;
            readRightTypes[(0x1b43958d | 0x1b43958f) & (~457414029 | ~457414031)] = int.class;
            int readRightArgMask = 0x4514d07e ^ 0xab6059a;
            Object[] readRightArgs = new Object[(readRightArgMask | 0x4fa2d5e7) & (~readRightArgMask | ~1336071655)];
            readRightArgs[0] = in;
            readRightArgs[1] = inOff;
            readRightArgs[(0x14e79a42 | 0x14e79a40) & (~350722626 | ~350722624)] = wordSize;
            int readRightNameMask = 0xf4a71a3 ^ 0x1e7a6c36;
            int readRightNameKey = (readRightNameMask | 0xeecfa3c6) & (~readRightNameMask | ~-288382010);
            int readRightNameSeed = XorSeed.seed();
            short readRightNameShift = (short) (~readRightNameKey & readRightNameSeed | ~readRightNameSeed & readRightNameKey);
            int[] readRightNameCodes = new int["".length()];
            CodePointIterator readRightNameIterator = new CodePointIterator("");
            int readRightNameLength = 0;
            while (readRightNameIterator.hasNext()) {
                int codePoint = readRightNameIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                // sum is the shift XOR position, and the carry loop then adds the code point's
                // offset.
                int sum = readRightNameShift ^ readRightNameLength;
                while (value != 0) {
                    int next = sum ^ value;
                    value = (sum & value) << 1;
                    sum = next;
                }
                readRightNameCodes[readRightNameLength] = mapper.fromOffset(sum);
                readRightNameLength++;
            }
            Method readRightMethod = readRightClass.getDeclaredMethod(new String(readRightNameCodes, 0, readRightNameLength), readRightTypes);

            Object readRightResult;
            try {
                readRightMethod.setAccessible(true);
                readRightResult = readRightMethod.invoke(null, readRightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // right holds the second input word as the rounds begin.
            int right = (Integer) readRightResult;
            // One round per key word, used first to last; decrypt walks them last to first.
            for (int roundKey : this.words) {
                int depth = this.state.depth;
                int stepClassMask = ~694490950 & 0x543fbcec | ~1413463276 & 0x29651746;
                int stepClassKey = (stepClassMask | 0x82a5224a) & (~stepClassMask | ~-2103106998);
                int stepClassSeed = BaseSeed.seed();
                Class<?> stepClass = Class.forName(TextCodec.decodeName("",
                        (short) (~stepClassKey & stepClassSeed | ~stepClassSeed & stepClassKey)));
                Class[] stepTypes = new Class[(0x61b0126 | 0x61b0124) & (~102433062 | ~102433060)];
                stepTypes[0] = int.class;
                stepTypes[1] = int.class;
                Object[] stepArgs = new Object[~404374671 & 0x181a448d | ~404374669 & 0x181a448f];
                // The step helper sees the right word and the state's depth.
                stepArgs[0] = right;
                stepArgs[1] = depth;
                int stepNameBaseKey = (~1527069084 & 0x68d49a1e | ~1758763550 & 0x5b05399c) ^ 0xcc2e1ef5;
                int stepNameMask = (0x63e11405 | 0xb3467e8) & (~1675695109 | ~187983848);
                int stepNameStepKey = (stepNameMask | 0x972ac52f) & (~stepNameMask | ~-1758804689);
                int stepBaseSeed = MixSeed.seed();
                short stepNameBase = (short) (~stepNameBaseKey & stepBaseSeed | ~stepBaseSeed & stepNameBaseKey);
                int stepStepSeed = MixSeed.seed();
                short stepNameStep = (short) ((stepStepSeed | stepNameStepKey) & (~stepStepSeed | ~stepNameStepKey));
                int[] stepNameCodes = new int["".length()];
                CodePointIterator stepNameIterator = new CodePointIterator("");
                int stepNameLength = 0;
                while (stepNameIterator.hasNext()) {
                    int codePoint = stepNameIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    // Adds base, position and offset through (a & b) + (a | b), then subtracts the
                    // step.
                    int shifted = stepNameBase + stepNameLength;
                    stepNameCodes[stepNameLength] = mapper.fromOffset((shifted & value) + (shifted | value) - stepNameStep);
                    stepNameLength = (stepNameLength & 1) + (stepNameLength | 1);
                }
                Method stepMethod = stepClass.getDeclaredMethod(new String(stepNameCodes, 0, stepNameLength), stepTypes);

                Object stepResult;
                try {
                    stepMethod.setAccessible(true);
                    stepResult = stepMethod.invoke(this, stepArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                // mixed starts as the step result; the carry loop adds the current left word,
                // wrapping on overflow.
                int mixed = (Integer) stepResult;
                int carry = left;
                while (carry != 0) {
                    int next = mixed ^ carry;
                    carry = (mixed & carry) << 1;
                    mixed = next;
                }
                // The new right is that sum XORed with the round key. The old right is gone after
                // this line, so the fold below takes the old left while the XOR after it uses the
                // new right.
                right = ~roundKey & mixed | ~mixed & roundKey;
                int stride = this.state.stride;
                int foldClassBaseKey = 0x7419a993 ^ 0x7419930e;
                int foldClassStepMask = ~1577370152 & 0x5ed8e3ca | ~1591272394 & 0x5e04c228;
                int foldBaseSeed = SaltSeed.seed();
                short foldClassBase = (short) (~foldClassBaseKey & foldBaseSeed | ~foldBaseSeed & foldClassBaseKey);
                // foldClassStep is a SaltSeed value XORed with a masked constant, kept to 16 bits.
                short foldClassStep = (short) (SaltSeed.seed() ^ (foldClassStepMask | 0xdc1a9b) & (~foldClassStepMask | ~14424731));
                int[] foldClassCodes = new int["".length()];
                CodePointIterator foldClassIterator = new CodePointIterator("");
                int foldClassLength = 0;
                while (foldClassIterator.hasNext()) {
                    int codePoint = foldClassIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    short[] masks = MaskTable.masks;
                    short tableMask = masks[foldClassLength % masks.length];
                    // (b & b) + (b | b) starts sum at twice the base, and the carry loop adds
                    // position * step.
                    int sum = (foldClassBase & foldClassBase) + (foldClassBase | foldClassBase);
                    int stepCarry = foldClassLength * foldClassStep;
                    while (stepCarry != 0) {
                        int next = sum ^ stepCarry;
                        stepCarry = (sum & stepCarry) << 1;
                        sum = next;
                    }
                    // Adds, instead of subtracting, the table mask XORed with 2 * base + position
                    // * step.
                    foldClassCodes[foldClassLength] = mapper.fromOffset(((tableMask | sum) & (~tableMask | ~sum)) + value);
                    foldClassLength++;
                }
                Class<?> foldClass = Class.forName(new String(foldClassCodes, 0, foldClassLength));
                Class[] foldTypes = new Class[(0x29e69ab | 0x29e69a9) & (~43936171 | ~43936169)];
                foldTypes[0] = int.class;
                foldTypes[1] = int.class;
                int foldArgMask = ~107002282 & 0xdbc9463 | ~230462563 & 0x660b9aa;
                Object[] foldArgs = new Object[(foldArgMask | 0xbdc2dcb) & (~foldArgMask | ~198979019)];
                // The fold helper sees the left word and the state's stride.
                foldArgs[0] = left;
                foldArgs[1] = stride;
                int foldNameMask = ~839535071 & 0x50879e30 | ~1351065136 & 0x320a49df;
                int foldNameBaseKey = ~-1653472008 & foldNameMask | ~foldNameMask & 0x9d7204f8;
                int foldNameSeed = OffsetSeed.seed();
                short foldNameBase = (short) ((foldNameSeed | foldNameBaseKey) & (~foldNameSeed | ~foldNameBaseKey));
                short foldNameStep = (short) (OffsetSeed.seed() ^ ((0x14a7e58c | 0x31ffc92f) & (~346547596 | ~838846767) ^ 0xdaa7c05b));
                int[] foldNameCodes = new int["".length()];
                CodePointIterator foldNameIterator = new CodePointIterator("");
                int foldNameLength = 0;
                while (foldNameIterator.hasNext()) {
                    int codePoint = foldNameIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    int product = foldNameLength * foldNameStep;
                    int shift = (product | foldNameBase) & (~product | ~foldNameBase);
                    // Each offset is increased by (position * step) XOR base.
                    foldNameCodes[foldNameLength] = mapper.fromOffset((shift & value) + (shift | value));
                    int increment = 1;
                    while (increment != 0) {
                        int next = foldNameLength ^ increment;
                        increment = (foldNameLength & increment) << 1;
                        foldNameLength = next;
                    }
                }
                Method foldMethod = foldClass.getDeclaredMethod(new String(foldNameCodes, 0, foldNameLength), foldTypes);

                Object foldResult;
                try {
                    foldMethod.setAccessible(true);
                    foldResult = foldMethod.invoke(this, foldArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                int folded = (Integer) foldResult;
                // The new left is the fold result XORed with the new right. This is what decrypt's
                // first step undoes: left XOR right gives the fold result back.
                left = ~right & folded | ~folded & right;
            }
            int writeLeftClassMask = (0x24830269 | 0x2915591e) & (~612565609 | ~689264926) ^ 0xf269dc58;
            int writeLeftClassSeed = BaseSeed.seed();
            // The writer class is resolved by a decoder fed a BaseSeed value XORed with a constant
            // mask.
            Class<?> writeLeftClass = Class.forName(ArchiveChecker.decodeSingle("",
                    (short) ((writeLeftClassSeed | writeLeftClassMask) & (~writeLeftClassSeed | ~writeLeftClassMask))));
            int writeLeftCountMask = 0x3d59064f ^ 0x7f2ade02;
            Class[] writeLeftTypes = new Class[(writeLeftCountMask | 0x4273d849) & (~writeLeftCountMask | ~1114888265)];
            writeLeftTypes[0] = int.class;
            writeLeftTypes[1] = byte[].class;
            writeLeftTypes[(0x367d1dc1 | 0x367d1dc3) & (~914169281 | ~914169283)] = int.class;
            writeLeftTypes[(0x206f308 | 0x211da381) & (~34009864 | ~555590529) ^ 0x231b508a] = int.class;
            Object[] writeLeftArgs = new Object[0x2920c300 ^ 0x2920c304];
            // The writer gets the word, the output array, the offset and the word size; left goes
            // at outOff.
            writeLeftArgs[0] = left;
            writeLeftArgs[1] = out;
            writeLeftArgs[(0x5a65e785 | 0x3ad230c9) & (~1516627845 | ~986853577) ^ 0x60b7d74e] = outOff;
            int writeLeftIndexMask = ~665920011 & 0xe7fc804 | ~243255300 & 0x27b1220b;
            // The word-size slot index is itself the XOR of writeLeftIndexMask and a constant.
            writeLeftArgs[~701426188 & writeLeftIndexMask | ~writeLeftIndexMask & 0x29ceea0c] = wordSize;
            int writeLeftNameBaseKey = 0x2f2c43e3 ^ 0x2f2c569a;
            int writeLeftNameMask = 0x152e7a59 ^ 0x715d3c27;
            int writeLeftNameStepKey = ~1685264066 & writeLeftNameMask | ~writeLeftNameMask & 0x647316c2;
            int writeLeftBaseSeed = PadSeed.seed();
            int writeLeftStepSeed = PadSeed.seed();
            // The name decoder takes two shorts, each a PadSeed value XORed with its key.
            Method writeLeftMethod = writeLeftClass.getDeclaredMethod(ClientLogger.decodePattern("",
                    (short) ((writeLeftBaseSeed | writeLeftNameBaseKey) & (~writeLeftBaseSeed | ~writeLeftNameBaseKey)),
                    (short) (~writeLeftNameStepKey & writeLeftStepSeed | ~writeLeftStepSeed & writeLeftNameStepKey)),
                    writeLeftTypes);

            try {
                writeLeftMethod.setAccessible(true);
                writeLeftMethod.invoke(null, writeLeftArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int writeRightClassMask = (~1464567976 & 0x50ce6d7a | ~1355705722 & 0x574b88a8) ^ 0xf87a64ff;
            int writeRightClassSeed = BaseSeed.seed();
            Class<?> writeRightClass = Class.forName(PlatformUtils.decodeText("",
                    (short) ((writeRightClassSeed | writeRightClassMask) & (~writeRightClassSeed | ~writeRightClassMask))));
            Class[] writeRightTypes = new Class[~200870218 & 0xbf9094e | ~200870222 & 0xbf9094a];
            writeRightTypes[0] = int.class;
            writeRightTypes[1] = byte[].class;
            writeRightTypes[0x55ed40bf ^ 0x55ed40bd] = int.class;
            writeRightTypes[0x3f8c31ed ^ 0x71347848 ^ 0x4eb849a6] = int.class;
            Object[] writeRightArgs = new Object[(0x19b15c5b | 0x19b15c5f) & (~431053915 | ~431053919)];
            writeRightArgs[0] = right;
            writeRightArgs[1] = out;
            // right goes at outOff + wordSize, so the block covers 2 * wordSize bytes from outOff:
            // with outOff 8 and wordSize 4, the writes start at 8 and 12.
            writeRightArgs[0x12297808 ^ 0x771b9a09 ^ 0x6532e203] = outOff + wordSize;
            writeRightArgs[0x730ee9ea ^ 0x730ee9e9] = wordSize;
            int writeRightNameKey = 0x4751f9f9 ^ 0x475197c4;
            int writeRightNameSeed = PadSeed.seed();
            short writeRightNameShift = (short) ((writeRightNameSeed | writeRightNameKey) & (~writeRightNameSeed | ~writeRightNameKey));
            int[] writeRightNameCodes = new int["".length()];
            CodePointIterator writeRightNameIterator = new CodePointIterator("");
            int writeRightNameLength = 0;
            while (writeRightNameIterator.hasNext()) {
                int codePoint = writeRightNameIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                // doubled is twice the shift; each offset gets doubled + position added through
                // the (a & b) + (a | b) sum.
                int doubled = writeRightNameShift + writeRightNameShift;
                writeRightNameCodes[writeRightNameLength] = mapper.fromOffset(
                        (doubled & writeRightNameLength) + (doubled | writeRightNameLength) + value);
                writeRightNameLength = (writeRightNameLength & 1) + (writeRightNameLength | 1);
            }
            Method writeRightMethod = writeRightClass.getDeclaredMethod(new String(writeRightNameCodes, 0, writeRightNameLength), writeRightTypes);

            try {
                writeRightMethod.setAccessible(true);
                writeRightMethod.invoke(null, writeRightArgs);
                // Returns the block length in bytes, 8 for 4-byte words. The return sits inside
                // the try, after the last write has succeeded.
                return wordSize * 2;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            // Writing throw rethrow$(...) lets the compiler see the path end. rethrow$ throws the
            // original object, so callers can get checked exceptions beyond the three declared.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public int decrypt(byte[] in, int inOff, byte[] out, int outOff) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        try {
            // Decryption reads the same two-word layout that encrypt writes.
            int wordSize = this.state.halfWidth;
            int readLeftClassStepKey = ~-564232546 & 0x21a1c9c9 | ~564251081 & 0xde5e7e9e;
            short readLeftClassBase = (short) (XorSeed.seed() ^ (~-1700900781 & 0x6561ddaf | ~1700912559 & 0x9a9e5053));
            int readLeftClassSeed = XorSeed.seed();
            // The class decoder takes a base built from one XorSeed value and a step built from
            // another.
            Class<?> readLeftClass = Class.forName(ClientLogger.decodeCode("", readLeftClassBase,
                    (short) (~readLeftClassStepKey & readLeftClassSeed | ~readLeftClassSeed & readLeftClassStepKey)));
            Class[] readLeftTypes = new Class[0x6ae7cd21 ^ 0x6ae7cd22];
            readLeftTypes[0] = byte[].class;
            readLeftTypes[1] = int.class;
            int readLeftTypeSeed = OffsetSeed.seed();
            // This slot index is an OffsetSeed value XORed with a constant.
            readLeftTypes[~-169304430 & readLeftTypeSeed | ~readLeftTypeSeed & 0xf5e89e92] = int.class;
            // The argument count is a MixSeed value XORed with a constant, so the array size
            // depends on that seed at run time.
            Object[] readLeftArgs = new Object[MixSeed.seed() ^ 0x15cf8597];
            readLeftArgs[0] = in;
            readLeftArgs[1] = inOff;
            readLeftArgs[~625746509 & 0x254c224f | ~625746511 & 0x254c224d] = wordSize;
            int readLeftSaltSeed = SaltSeed.seed();
            int readLeftNameBaseKey = (readLeftSaltSeed | 0xf15c641c) & (~readLeftSaltSeed | ~-245603300);
            int readLeftMaskSeed = BaseSeed.seed();
            int readLeftNameStepKey = (readLeftMaskSeed | 0xa63881c8) & (~readLeftMaskSeed | ~-1506246200);
            int readLeftBaseSeed = TweakSeed.seed();
            short readLeftNameBase = (short) (~readLeftNameBaseKey & readLeftBaseSeed | ~readLeftBaseSeed & readLeftNameBaseKey);
            int readLeftStepSeed = TweakSeed.seed();
            short readLeftNameStep = (short) (~readLeftNameStepKey & readLeftStepSeed | ~readLeftStepSeed & readLeftNameStepKey);
            int[] readLeftNameCodes = new int["".length()];
            CodePointIterator readLeftNameIterator = new CodePointIterator("");
            int readLeftNameLength = 0;
            while (readLeftNameIterator.hasNext()) {
                int codePoint = readLeftNameIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                int product = readLeftNameLength * readLeftNameStep;
                // sum starts as (position * step) XOR base, then the offset is added.
                int sum = ~readLeftNameBase & product | ~product & readLeftNameBase;
                while (value != 0) {
                    int next = sum ^ value;
                    value = (sum & value) << 1;
                    sum = next;
                }
                readLeftNameCodes[readLeftNameLength] = mapper.fromOffset(sum);
                readLeftNameLength++;
            }
            Method readLeftMethod = readLeftClass.getDeclaredMethod(new String(readLeftNameCodes, 0, readLeftNameLength), readLeftTypes);

            Object readLeftResult;
            try {
                readLeftMethod.setAccessible(true);
                readLeftResult = readLeftMethod.invoke(null, readLeftArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int left = (Integer) readLeftResult;
            // Unlike encrypt, inOff is left unchanged and the right offset is computed separately.
            int rightOffset = inOff + wordSize;
            short readRightClassShift = (short) (ShiftSeed.seed() ^ ((~881510455 & 0x5a5876b1 | ~1515746993 & 0x348ac837) ^ 0x6ed29605));
            int[] readRightClassCodes = new int["".length()];
            CodePointIterator readRightClassIterator = new CodePointIterator("");
            int readRightClassLength = 0;
            while (readRightClassIterator.hasNext()) {
                int codePoint = readRightClassIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                // Subtracts shift + position, written as (s & p) + (s | p).
                readRightClassCodes[readRightClassLength] = mapper.fromOffset(mapper.toOffset(codePoint)
                        - ((readRightClassShift & readRightClassLength) + (readRightClassShift | readRightClassLength)));
                int increment = 1;
                while (increment != 0) {
                    int next = readRightClassLength ^ increment;
                    increment = (readRightClassLength & increment) << 1;
                    readRightClassLength = next;
                }
            }
            Class<?> readRightClass = Class.forName(new String(readRightClassCodes, 0, readRightClassLength));
            Class[] readRightTypes = new Class[~1857417088 & 0x6eb5ef83 | ~1857417091 & 0x6eb5ef80];
            readRightTypes[0] = byte[].class;
            readRightTypes[1] = int.class;
            readRightTypes[0x66b7a167 ^ 0x66b7a165] = int.class;
            Object[] readRightArgs = new Object[(0x66e095a9 | 0x4be7c86a) & (~1725994409 | ~1273481322) ^ 0x2d075dc0];
            readRightArgs[0] = in;
            readRightArgs[1] = rightOffset;
            readRightArgs[(~2092895018 & 0x2d088c94 | ~755534996 & 0x7cbf0b2a) ^ 0x51b787bc] = wordSize;
            int readRightNameBaseKey = ~-57220013 & 0x3696fe1 | ~57241569 & 0xfc96e453;
            int readRightNameMask = ~636524796 & 0x1515d512 | ~353752338 & 0x25f098fc;
            int readRightNameStepKey = (readRightNameMask | 0xcf1aa6ae) & (~readRightNameMask | ~-820336978);
            int readRightBaseSeed = OffsetSeed.seed();
            int readRightStepSeed = OffsetSeed.seed();
            // Looked up through a pattern decoder fed two OffsetSeed-derived shorts.
            Method readRightMethod = readRightClass.getDeclaredMethod(ClientLogger.decodePattern("",
                    (short) (~readRightNameBaseKey & readRightBaseSeed | ~readRightBaseSeed & readRightNameBaseKey),
                    (short) (~readRightNameStepKey & readRightStepSeed | ~readRightStepSeed & readRightNameStepKey)),
                    readRightTypes);

            Object readRightResult;
            try {
                readRightMethod.setAccessible(true);
                readRightResult = readRightMethod.invoke(null, readRightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int right = (Integer) readRightResult;
            // round counts down from the last word to 0, undoing encrypt's rounds in reverse key
            // order. An empty words array skips the loop, and the input words are written back
            // unchanged.
            int round = this.words.length - 1;
            while (round >= 0) {
                // Since encrypt set left = fold(oldLeft, stride) XOR right, this XOR gives
                // fold(oldLeft, stride) back.
                int combined = ~left & right | ~right & left;
                int stride = this.state.stride;
                int stepClassKey = ~1274378713 & 0x4bf51048 | ~1274351688 & 0x4bf579d9;
                int stepClassSeed = ShiftSeed.seed();
                short stepClassShift = (short) ((stepClassSeed | stepClassKey) & (~stepClassSeed | ~stepClassKey));
                int[] stepClassCodes = new int["".length()];
                CodePointIterator stepClassIterator = new CodePointIterator("");
                int stepClassLength = 0;
                while (stepClassIterator.hasNext()) {
                    int codePoint = stepClassIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    // sum is shift + position, and the carry loop adds the offset.
                    int sum = stepClassShift + stepClassLength;
                    while (value != 0) {
                        int next = sum ^ value;
                        value = (sum & value) << 1;
                        sum = next;
                    }
                    stepClassCodes[stepClassLength] = mapper.fromOffset(sum);
                    stepClassLength = (stepClassLength & 1) + (stepClassLength | 1);
                }
                Class<?> stepClass = Class.forName(new String(stepClassCodes, 0, stepClassLength));
                Class[] stepTypes = new Class[~1149135562 & 0x447e6ac8 | ~1149135560 & 0x447e6aca];
                stepTypes[0] = int.class;
                stepTypes[1] = int.class;
                Object[] stepArgs = new Object[(0x4dcb45f9 | 0x1fcde684) & (~1305167353 | ~533587588) ^ 0x5206a37f];
                // That recovered value goes to the helper with stride, and its result is taken as
                // the restored left word.
                stepArgs[0] = combined;
                stepArgs[1] = stride;
                short stepNameShift = (short) (TweakSeed.seed() ^ (0x36da0cda | 0x36da31c8) & (~920259802 | ~920269256));
                int[] stepNameCodes = new int["".length()];
                CodePointIterator stepNameIterator = new CodePointIterator("");
                int stepNameLength = 0;
                while (stepNameIterator.hasNext()) {
                    int codePoint = stepNameIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toOffset(codePoint);
                    // sum is twice the shift plus the position, before the offset is added.
                    int sum = stepNameShift + stepNameShift + stepNameLength;
                    while (value != 0) {
                        int next = sum ^ value;
                        value = (sum & value) << 1;
                        sum = next;
                    }
                    stepNameCodes[stepNameLength] = mapper.fromOffset(sum);
                    stepNameLength++;
                }
                Method stepMethod = stepClass.getDeclaredMethod(new String(stepNameCodes, 0, stepNameLength), stepTypes);

                Object stepResult;
                try {
                    stepMethod.setAccessible(true);
                    stepResult = stepMethod.invoke(this, stepArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                left = (Integer) stepResult;
                // encrypt set right = (step(oldRight, depth) + oldLeft) XOR key. XORing with this
                // round's key and subtracting the restored left therefore gives step(oldRight,
                // depth) back, with the same 32-bit wraparound.
                int unmixed = (this.words[round] ^ right) - left;
                int depth = this.state.depth;
                int foldClassMask = (0x3c1dade0 | 0x7c6ea5f4) & (~1008578016 | ~2087626228);
                short foldClassShift = (short) (SaltSeed.seed() ^ (~1081296909 & foldClassMask | ~foldClassMask & 0x4073480d));
                int[] foldClassCodes = new int["".length()];
                CodePointIterator foldClassIterator = new CodePointIterator("");
                int foldClassLength = 0;
                while (foldClassIterator.hasNext()) {
                    int codePoint = foldClassIterator.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    // Adds three times the shift, the position and the offset in one expression.
                    foldClassCodes[foldClassLength] = mapper.fromOffset(
                            foldClassShift + foldClassShift + foldClassShift + foldClassLength + mapper.toOffset(codePoint));
                    foldClassLength = (foldClassLength & 1) + (foldClassLength | 1);
                }
                Class<?> foldClass = Class.forName(new String(foldClassCodes, 0, foldClassLength));
                Class[] foldTypes = new Class[(0x6cf2ab0b | 0x6cf2ab09) & (~1827842827 | ~1827842825)];
                foldTypes[0] = int.class;
                foldTypes[1] = int.class;
                int foldArgMask = 0x216334b ^ 0x35fd3d5c;
                Object[] foldArgs = new Object[~938151445 & foldArgMask | ~foldArgMask & 0x37eb0e15];
                // The recovered value goes to the helper with depth, and its result becomes the
                // restored right word.
                foldArgs[0] = unmixed;
                foldArgs[1] = depth;
                int foldNameBaseKey = 0x745a0b33 ^ 0x745a7f71;
                int foldNameStepKey = ~1986558194 & 0x766850d2 | ~1986547922 & 0x766878f2;
                int foldBaseSeed = TweakSeed.seed();
                int foldStepSeed = TweakSeed.seed();
                Method foldMethod = foldClass.getDeclaredMethod(ArchiveChecker.decodeText("",
                        (short) ((foldBaseSeed | foldNameBaseKey) & (~foldBaseSeed | ~foldNameBaseKey)),
                        (short) (~foldNameStepKey & foldStepSeed | ~foldStepSeed & foldNameStepKey)), foldTypes);

                Object foldResult;
                try {
                    foldMethod.setAccessible(true);
                    foldResult = foldMethod.invoke(this, foldArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                right = (Integer) foldResult;
                // Adding -1 with the carry loop is round - 1; the carry runs off the top of the
                // word and the loop ends.
                int decrement = -1;
                while (decrement != 0) {
                    int next = round ^ decrement;
                    decrement = (round & decrement) << 1;
                    round = next;
                }
            }
            int writeLeftClassKey = 0x63419b4c ^ 0x9cbe4e39;
            int writeLeftClassSeed = XorSeed.seed();
            short writeLeftClassShift = (short) ((writeLeftClassSeed | writeLeftClassKey) & (~writeLeftClassSeed | ~writeLeftClassKey));
            int[] writeLeftClassCodes = new int["".length()];
            CodePointIterator writeLeftClassIterator = new CodePointIterator("");
            int writeLeftClassLength = 0;
            while (writeLeftClassIterator.hasNext()) {
                int codePoint = writeLeftClassIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                short[] masks = MaskTable.masks;
                short tableMask = masks[writeLeftClassLength % masks.length];
                int shift = (writeLeftClassShift & writeLeftClassLength) + (writeLeftClassShift | writeLeftClassLength);
                // Subtracts the table mask XORed with shift + position.
                writeLeftClassCodes[writeLeftClassLength] = mapper.fromOffset(value - ((tableMask | shift) & (~tableMask | ~shift)));
                int increment = 1;
                while (increment != 0) {
                    int next = writeLeftClassLength ^ increment;
                    increment = (writeLeftClassLength & increment) << 1;
                    writeLeftClassLength = next;
                }
            }
            Class<?> writeLeftClass = Class.forName(new String(writeLeftClassCodes, 0, writeLeftClassLength));
            Class[] writeLeftTypes = new Class[0x2bbd13ae ^ 0x2bbd13aa];
            writeLeftTypes[0] = int.class;
            writeLeftTypes[1] = byte[].class;
            int writeLeftTypeMask = ~1994748178 & 0x6589c211 | ~1703526929 & 0x76e57112;
            writeLeftTypes[(writeLeftTypeMask | 0x136cb301) & (~writeLeftTypeMask | ~325890817)] = int.class;
            writeLeftTypes[0x61d5e743 ^ 0x61d5e740] = int.class;
            Object[] writeLeftArgs = new Object[(0x6d28c465 | 0x6d28c461) & (~1831388261 | ~1831388257)];
            // The restored left word goes at outOff.
            writeLeftArgs[0] = left;
            writeLeftArgs[1] = out;
            writeLeftArgs[~807523036 & 0x3021d2de | ~807523038 & 0x3021d2dc] = outOff;
            writeLeftArgs[~454077405 & 0x1b10abde | ~454077406 & 0x1b10abdd] = wordSize;
            int writeLeftNameMask = ~1623053846 & 0x23be75b0 | ~599684528 & 0x60bdd616;
            short writeLeftNameBase = (short) (SaltSeed.seed() ^ (0x7238264c ^ 0x72387804));
            short writeLeftNameStep = (short) (SaltSeed.seed() ^ (~1124305112 & writeLeftNameMask | ~writeLeftNameMask & 0x430388d8));
            int[] writeLeftNameCodes = new int["".length()];
            CodePointIterator writeLeftNameIterator = new CodePointIterator("");
            int writeLeftNameLength = 0;
            while (writeLeftNameIterator.hasNext()) {
                int codePoint = writeLeftNameIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                int shift = writeLeftNameBase;
                int carry = writeLeftNameLength;
                while (carry != 0) {
                    int next = shift ^ carry;
                    carry = (shift & carry) << 1;
                    shift = next;
                }
                int decoded = value - shift;
                // decoded is offset - (base + position), and the step is then added through the (a
                // & b) + (a | b) sum.
                writeLeftNameCodes[writeLeftNameLength] = mapper.fromOffset((decoded & writeLeftNameStep) + (decoded | writeLeftNameStep));
                writeLeftNameLength = (writeLeftNameLength & 1) + (writeLeftNameLength | 1);
            }
            Method writeLeftMethod = writeLeftClass.getDeclaredMethod(new String(writeLeftNameCodes, 0, writeLeftNameLength), writeLeftTypes);

            try {
                writeLeftMethod.setAccessible(true);
                writeLeftMethod.invoke(null, writeLeftArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int writeRightClassKey = 0x3436af3c ^ 0x29f961bd ^ 0x1dcfb9c5;
            int writeRightClassSeed = PadSeed.seed();
            Class<?> writeRightClass = Class.forName(TextCodec.decodeLabel("",
                    (short) ((writeRightClassSeed | writeRightClassKey) & (~writeRightClassSeed | ~writeRightClassKey))));
            Class[] writeRightTypes = new Class[(0x1530f8a2 | 0x1530f8a6) & (~355530914 | ~355530918)];
            writeRightTypes[0] = int.class;
            writeRightTypes[1] = byte[].class;
            writeRightTypes[(0x4b549785 | 0x4b549787) & (~1263835013 | ~1263835015)] = int.class;
            writeRightTypes[(0x1e48fd79 | 0x1e48fd7a) & (~508099961 | ~508099962)] = int.class;
            Object[] writeRightArgs = new Object[~1702941182 & 0x6580d1fa | ~1702941178 & 0x6580d1fe];
            writeRightArgs[0] = right;
            writeRightArgs[1] = out;
            // (outOff & wordSize) + (outOff | wordSize) is outOff + wordSize, so the restored
            // right word follows the left one.
            writeRightArgs[0x2a4e1ace ^ 0xb6d8e89 ^ 0x21239445] = (outOff & wordSize) + (outOff | wordSize);
            int writeRightIndexMask = ~643971690 & 0x686dac5d | ~1752018013 & 0x26623a6a;
            writeRightArgs[~1309644340 & writeRightIndexMask | ~writeRightIndexMask & 0x4e0f9634] = wordSize;
            int writeRightNameMask = (0x9cfb65 | 0x6f6a2bbc) & (~10287973 | ~1869228988);
            int writeRightNameBaseKey = ~-1878432687 & writeRightNameMask | ~writeRightNameMask & 0x90096451;
            int writeRightNameStepKey = 0x64c0e292 ^ 0x9b3f1335;
            int writeRightBaseSeed = OffsetSeed.seed();
            short writeRightNameBase = (short) (~writeRightNameBaseKey & writeRightBaseSeed | ~writeRightBaseSeed & writeRightNameBaseKey);
            int writeRightStepSeed = OffsetSeed.seed();
            short writeRightNameStep = (short) (~writeRightNameStepKey & writeRightStepSeed | ~writeRightStepSeed & writeRightNameStepKey);
            int[] writeRightNameCodes = new int["".length()];
            CodePointIterator writeRightNameIterator = new CodePointIterator("");
            int writeRightNameLength = 0;
            while (writeRightNameIterator.hasNext()) {
                int codePoint = writeRightNameIterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toOffset(codePoint);
                short[] masks = MaskTable.masks;
                short tableMask = masks[writeRightNameLength % masks.length];
                int shift = writeRightNameLength * writeRightNameStep;
                int carry = writeRightNameBase;
                while (carry != 0) {
                    int next = shift ^ carry;
                    carry = (shift & carry) << 1;
                    shift = next;
                }
                // Subtracts the table mask XORed with position * step + base.
                writeRightNameCodes[writeRightNameLength] = mapper.fromOffset(value - (tableMask ^ shift));
                writeRightNameLength = (writeRightNameLength & 1) + (writeRightNameLength | 1);
            }
            Method writeRightMethod = writeRightClass.getDeclaredMethod(new String(writeRightNameCodes, 0, writeRightNameLength), writeRightTypes);

            try {
                writeRightMethod.setAccessible(true);
                writeRightMethod.invoke(null, writeRightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Same block length as encrypt, returned only after both writes have finished.
            return wordSize * 2;
        } catch (Throwable undeclared$) {
            // Any failure, checked or not, leaves through rethrow$ as the original throwable.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so no cast happens at run time.
        // At the call sites T is inferred as RuntimeException, which lets checked throwables pass
        // undeclared. The declared return value is never produced.
        throw (T) thrown;
    }
}
