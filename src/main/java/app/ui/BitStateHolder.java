/*
 * Produces one cached int or long key, either from a fixed class lookup or, when that lookup
 * throws, from ten rounds of a 32-word mixing generator. The thirty-two static long fields form a
 * ring of 32-bit words read and written through getSlot and setSlot, with cursor marking the
 * position. mixStateWords advances the ring one step, and mixLong joins two steps into a long.
 * seedHash and seedLong share initialized, cachedValue and lock, so whichever first runs its
 * fallback sets the value both then return. Every other public method returns one of these two,
 * except nextStateWord.
 */
package app.ui;

public class BitStateHolder {

    // Thirty-two state words, read and written by slot index through getSlot/setSlot.
    private static long stateSlot0 = 8657856827947486933L;
    private static long stateSlot1 = 3821290918431110937L;
    private static long stateSlot2 = 72537253520858766L;
    private static long stateSlot3 = 240355753641590888L;
    private static long stateSlot4 = 7755424849284035009L;
    private static long stateSlot5 = 2143353943783268109L;
    private static long stateSlot6 = 7284316929010049355L;
    private static long stateSlot7 = 7574898218406462836L;
    private static long stateSlot8 = 4810334079515377771L;
    private static long stateSlot9 = 493061895501060772L;
    private static long stateSlot10 = 1991185758969581491L;
    private static long stateSlot11 = 6764125549114849326L;
    private static long stateSlot12 = 71698162575291127L;
    private static long stateSlot13 = 8118271971074259354L;
    private static long stateSlot14 = 3528417659910665212L;
    private static long stateSlot15 = 7723016459352243754L;
    private static long stateSlot16 = 7742695497455285114L;
    private static long stateSlot17 = 5609572011868921525L;
    private static long stateSlot18 = 1819419351850936779L;
    private static long stateSlot19 = 63596454888201062L;
    private static long stateSlot20 = 9007874285045622548L;
    private static long stateSlot21 = 7050431169840073404L;
    private static long stateSlot22 = 8010722353389984595L;
    private static long stateSlot23 = 8959332742586028186L;
    private static long stateSlot24 = 7955854823845330401L;
    private static long stateSlot25 = 2361409322885954759L;
    private static long stateSlot26 = 6828007273490895383L;
    private static long stateSlot27 = 5009108782206727137L;
    private static long stateSlot28 = 3692628502574095095L;
    private static long stateSlot29 = 2660444832069106354L;
    private static long stateSlot30 = 2504049705708802778L;
    private static long stateSlot31 = 9183204528911625951L;

    /**
     * Checked once without the lock and again inside it. Only the fallback branches set it, so
     * after a successful lookup each call repeats the lookup.
     */
    private static boolean initialized = false;
    /**
     * Result shared by both seed methods. seedHash returns only its low 32 bits, so after
     * seedLong's fallback it yields the low word of that long.
     */
    private static long cachedValue = 32L;
    /**
     * Ring position, kept in 0..31 by masking with 0x1f. Each mix moves it back by one, wrapping 0
     * to 31.
     */
    private static int cursor = 0;
    private static Object lock = new Object();

    /**
     * One generator step. With cursor c, it XORs word c with an xor-shift of word c+3, then XORs
     * in the mixed words c+24 and c+10 and stores the result at c. It stores a combination of
     * three xor-shifted values at c−1, moves the cursor there and returns that word. E.g. at
     * cursor 0 it reads words 31, 0, 3, 24 and 10, writes 0 and 31, and ends at 31.
     */
    private static int mixStateWords() {
        int previousWord = getSlot(cursor + 31 & 0x1f);
        int currentWord = getSlot(cursor);
        int cursorForTap3 = cursor;
        // (c & 3) + (c | 3) equals c + 3, so after masking this reads the word three ahead of the
        // cursor.
        int tapped = currentWord ^ shiftXor(8, getSlot((cursorForTap3 & 3) + (cursorForTap3 | 3) & 0x1f));
        int cursorForTap24 = cursor;
        // Each -1 - x is a bitwise NOT, so the index reduces to (c + 24) & 31.
        int shifted24 = rotateBits(-19, getSlot(-1 - (-1 - ((cursorForTap24 & 0x18) + (cursorForTap24 | 0x18)) | -1 - 31)));
        int cursorPlus10 = cursor + 10;
        // (c+10) + 31 − ((c+10) | 31) equals (c+10) & 31, the word ten ahead.
        int shifted10 = rotateBits(-14, getSlot(cursorPlus10 + 31 - (cursorPlus10 | 0x1f)));
        // (a | b) & (~a | ~b) is a XOR b.
        int feedback = (shifted24 | shifted10) & (~shifted24 | ~shifted10);
        setSlot(cursor, ~feedback & tapped | ~tapped & feedback);
        int previousIndex = cursor;
        int carry = 31;
        // adds 31 to the cursor bit by bit
        while (carry != 0) {
            int partial = previousIndex ^ carry;
            carry = (previousIndex & carry) << 1;
            previousIndex = partial;
        }
        int shiftedPrevious = rotateBits(-11, previousWord);
        int shiftedTapped = rotateBits(-7, tapped);
        // The index reduces to (c + 31) & 31, the slot read as previousWord. Since & binds tighter
        // than ^, the stored value is the XOR of three xor-shifted terms.
        setSlot(-1 - (-1 - previousIndex | -1 - 31),
                (shiftedPrevious | shiftedTapped) & (~shiftedPrevious | ~shiftedTapped) ^ rotateBits(-13, feedback));
        int oldCursor = cursor;
        // (c & 31) + (c | 31) is c + 31, so the mask moves the cursor back one: 5 becomes 4, and 0
        // becomes 31.
        cursor = (oldCursor & 0x1f) + (oldCursor | 0x1f) & 0x1f;
        if (BitStateHolder.class.isMemberClass()) {
            setSlot(cursor, previousWord + feedback - (previousWord & feedback));
        }
        return getSlot(cursor);
    }

    /**
     * Returns value XOR (value >>> shift), zero-filling from the left; shift 8 on 0x100 gives
     * 0x101.
     */
    private static int shiftXor(int shift, int value) {
        int shifted = value >>> shift;
        return (shifted | value) & (~shifted | ~value);
    }

    /**
     * A successful lookup stores the class hash plus one. A failed lookup runs ten mixing rounds,
     * keeps the last and returns its low 32 bits.
     */
    public static int seedHash() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        int hash = Class.forName("%%=").hashCode();
                        // (h & 1) + (h | 1) equals h + 1 in int arithmetic, e.g. 10 gives 0 + 11 =
                        // 11. Integer.MAX_VALUE wraps to Integer.MIN_VALUE before widening.
                        cachedValue = (hash & 1) + (hash | 1);
                    } catch (Exception e) {
                        long round = 456L;
                        // Rounds 456 to 465 make ten iterations. Each one overwrites cachedValue,
                        // so only the last result survives, but all ten advance the ring.
                        while (round < 466L) {
                            cachedValue = mixLong();
                            long carry = 1L;
                            // increments the round counter bit by bit
                            while (carry != 0L) {
                                long partial = round ^ carry;
                                carry = (round & carry) << 1;
                                round = partial;
                            }
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) cachedValue;
    }

    /**
     * No bits wrap around: it returns value XOR (value << -shift), and callers pass negative
     * shifts, so -19 shifts left by 19. Example: -7 on 1 gives 1 ^ 128 = 129.
     */
    private static int rotateBits(int shift, int value) {
        int shifted = value << -shift;
        return ~value & shifted | ~shifted & value;
    }

    /**
     * Indices outside 0..31 are ignored. The int is widened with sign extension, so a negative
     * value fills the long's upper half with ones.
     */
    private static void setSlot(int idx, int value) {
        switch (idx) {
            case 0:  stateSlot0  = value; break;
            case 1:  stateSlot1  = value; break;
            case 2:  stateSlot2  = value; break;
            case 3:  stateSlot3  = value; break;
            case 4:  stateSlot4  = value; break;
            case 5:  stateSlot5  = value; break;
            case 6:  stateSlot6  = value; break;
            case 7:  stateSlot7  = value; break;
            case 8:  stateSlot8  = value; break;
            case 9:  stateSlot9  = value; break;
            case 10: stateSlot10 = value; break;
            case 11: stateSlot11 = value; break;
            case 12: stateSlot12 = value; break;
            case 13: stateSlot13 = value; break;
            case 14: stateSlot14 = value; break;
            case 15: stateSlot15 = value; break;
            case 16: stateSlot16 = value; break;
            case 17: stateSlot17 = value; break;
            case 18: stateSlot18 = value; break;
            case 19: stateSlot19 = value; break;
            case 20: stateSlot20 = value; break;
            case 21: stateSlot21 = value; break;
            case 22: stateSlot22 = value; break;
            case 23: stateSlot23 = value; break;
            case 24: stateSlot24 = value; break;
            case 25: stateSlot25 = value; break;
            case 26: stateSlot26 = value; break;
            case 27: stateSlot27 = value; break;
            case 28: stateSlot28 = value; break;
            case 29: stateSlot29 = value; break;
            case 30: stateSlot30 = value; break;
            case 31: stateSlot31 = value; break;
            default: break;
        }
    }

    /**
     * Returns the slot's low 32 bits, so the 64-bit initial constants contribute only their low
     * halves; any other index reads as 0.
     */
    private static int getSlot(int idx) {
        switch (idx) {
            case 0:  return (int) stateSlot0;
            case 1:  return (int) stateSlot1;
            case 2:  return (int) stateSlot2;
            case 3:  return (int) stateSlot3;
            case 4:  return (int) stateSlot4;
            case 5:  return (int) stateSlot5;
            case 6:  return (int) stateSlot6;
            case 7:  return (int) stateSlot7;
            case 8:  return (int) stateSlot8;
            case 9:  return (int) stateSlot9;
            case 10: return (int) stateSlot10;
            case 11: return (int) stateSlot11;
            case 12: return (int) stateSlot12;
            case 13: return (int) stateSlot13;
            case 14: return (int) stateSlot14;
            case 15: return (int) stateSlot15;
            case 16: return (int) stateSlot16;
            case 17: return (int) stateSlot17;
            case 18: return (int) stateSlot18;
            case 19: return (int) stateSlot19;
            case 20: return (int) stateSlot20;
            case 21: return (int) stateSlot21;
            case 22: return (int) stateSlot22;
            case 23: return (int) stateSlot23;
            case 24: return (int) stateSlot24;
            case 25: return (int) stateSlot25;
            case 26: return (int) stateSlot26;
            case 27: return (int) stateSlot27;
            case 28: return (int) stateSlot28;
            case 29: return (int) stateSlot29;
            case 30: return (int) stateSlot30;
            case 31: return (int) stateSlot31;
            default: return 0;
        }
    }

    /**
     * Same pattern as seedHash, but it stores the class hash widened to long without adding one,
     * and returns all 64 bits.
     */
    public static long seedLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        cachedValue = Class.forName("4${").hashCode();
                    } catch (Exception e) {
                        // 4756 to 4765 is again ten rounds, each drawing two words through
                        // mixLong.
                        for (long i = 4756L; i < 4766L; i += 1L) {
                            cachedValue = mixLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return cachedValue;
    }

    // high word from the first mix, low 32 bits from the second
    private static long mixLong() {
        // Java evaluates the left operand first, which puts the first mix in the high word.
        // Masking the second word with 0xFFFFFFFF stops its sign extension from reaching the high
        // half: a low word of -1 becomes 0x00000000FFFFFFFF before the OR.
        return -1L - (-1L - ((long) mixStateWords() << 32) & -1L - (-1L - (-1L - mixStateWords() | -1L - 4294967295L)));
    }

    /**
     * Each int accessor from here on returns seedHash() and each long one seedLong(), except
     * nextStateWord. Every name therefore yields the same cached value, not a fresh draw.
     */
    public static int current() {
        return seedHash();
    }

    public static long currentLong() {
        return seedLong();
    }

    public static int currentState() {
        return seedHash();
    }

    public static int currentValue() {
        return seedHash();
    }

    public static int getState() {
        return seedHash();
    }

    public static int getStateValue() {
        return seedHash();
    }

    public static int key() {
        return seedHash();
    }

    public static int mixState() {
        return seedHash();
    }

    public static int next() {
        return seedHash();
    }

    public static int nextBits() {
        return seedHash();
    }

    public static int nextInt() {
        return seedHash();
    }

    public static int nextKey() {
        return seedHash();
    }

    public static int nextShort() {
        return seedHash();
    }

    public static int nextShortKey() {
        return seedHash();
    }

    public static int nextSlot() {
        return seedHash();
    }

    public static int nextState() {
        return seedHash();
    }

    public static int nextStateInt() {
        return seedHash();
    }

    /**
     * Long counterpart; it shares the cache with the int accessors.
     */
    public static long nextStateLong() {
        return seedLong();
    }

    public static int nextStateValue() {
        return seedHash();
    }

    /**
     * The only accessor not backed by this class's cache; it returns whatever
     * RandomSource2.nextInt yields.
     */
    public static int nextStateWord() {
        return RandomSource2.nextInt();
    }

    public static int nextValue() {
        return seedHash();
    }

    public static int nextWord() {
        return seedHash();
    }

    public static int readState() {
        return seedHash();
    }

    public static int readStateShort() {
        return seedHash();
    }

    public static int seed() {
        return seedHash();
    }

    public static int slotValue() {
        return seedHash();
    }

    public static int state() {
        return seedHash();
    }

    public static int stateValue() {
        return seedHash();
    }

    /**
     * Because a fallback sets initialized under the lock, the ring is mixed in at most one
     * fallback run across all accessors.
     */
    public static int value() {
        return seedHash();
    }
}
