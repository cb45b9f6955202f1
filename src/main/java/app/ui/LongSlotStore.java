/*
 * Produces one long value, computed once and then cached, from a 16-slot state of longs that is
 * stepped by an xorshift-style mix. On first use, getCachedValue fills the cache under a lock by
 * calling computeValue ten times. Each call advances a cyclic index and rewrites one slot from its
 * neighbour. The nine int accessors all return the low 32 bits of that cached value. The slots and
 * the index are static, so every caller in the process shares them.
 */
package app.ui;

public class LongSlotStore {

    private static long slot0 = 3172395675924411124L;
    private static long slot1 = 1894761437633404121L;
    private static long slot2 = 4413285022036999407L;
    private static long slot3 = 8777169867880205309L;
    private static long slot4 = 6424555984731600951L;
    private static long slot5 = 2805698254194931615L;
    private static long slot6 = 562235673622310613L;
    private static long slot7 = 6643670159662971748L;
    private static long slot8 = 6977579468822018752L;
    private static long slot9 = 1503490545508105186L;
    private static long slot10 = 9140519086864281483L;
    private static long slot11 = 6323007072816768996L;
    private static long slot12 = 8719202771556150259L;
    private static long slot13 = 3617523326499491151L;
    private static long slot14 = 1369144709899266539L;
    private static long slot15 = 7516733046064694841L;
    private static boolean initialized = false;
    /**
     * Holds 16 until the first getCachedValue call replaces it.
     */
    private static long cachedValue = 16;
    private static int index = 0;
    private static Object lock = new Object();

    /**
     * Indexes 0 to 15 map to slots; any other index yields 0.
     */
    private static long getSlot(int idx) {
        switch (idx) {
            case 0:
                return slot0;
            case 1:
                return slot1;
            case 2:
                return slot2;
            case 3:
                return slot3;
            case 4:
                return slot4;
            case 5:
                return slot5;
            case 6:
                return slot6;
            case 7:
                return slot7;
            case 8:
                return slot8;
            case 9:
                return slot9;
            case 10:
                return slot10;
            case 11:
                return slot11;
            case 12:
                return slot12;
            case 13:
                return slot13;
            case 14:
                return slot14;
            case 15:
                return slot15;
        }
        return 0;
    }

    /**
     * Indexes outside 0 to 15 are ignored.
     */
    private static void setSlot(int idx, long val) {
        switch (idx) {
            case 0:
                slot0 = val;
                return;
            case 1:
                slot1 = val;
                return;
            case 2:
                slot2 = val;
                return;
            case 3:
                slot3 = val;
                return;
            case 4:
                slot4 = val;
                return;
            case 5:
                slot5 = val;
                return;
            case 6:
                slot6 = val;
                return;
            case 7:
                slot7 = val;
                return;
            case 8:
                slot8 = val;
                return;
            case 9:
                slot9 = val;
                return;
            case 10:
                slot10 = val;
                return;
            case 11:
                slot11 = val;
                return;
            case 12:
                slot12 = val;
                return;
            case 13:
                slot13 = val;
                return;
            case 14:
                slot14 = val;
                return;
            case 15:
                slot15 = val;
                return;
        }
    }

    public static long getCachedValue() {
        if (!initialized) {
            // The flag is checked again inside the lock so that only the first thread to get in
            // runs the computation.
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // Always throws NumberFormatException
                        Float.parseFloat("");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        // (i & 1) + (i | 1) equals i + 1 for both odd and even i, so i runs from
                        // 33 to 42 and computeValue is called ten times; only the last result is
                        // kept.
                        for (long i = 0x21L; i < 0x2bL; i = (i & 1L) + (i | 1L)) {
                            cachedValue = computeValue();
                        }
                    }
                    initialized = true;
                }
            }
        }
        return cachedValue;
    }

    public static int cachedInt() {
        return (int) getCachedValue();
    }

    private static long computeValue() {
        long current = getSlot(index);
        int previousIndex = index;
        // With its parentheses this is ((i & 1) + (i | 1)) & 0xf, that is (i + 1) mod 16, so the
        // index walks 0, 1, ..., 15 and wraps from 15 back to 0.
        long next = getSlot(index = (previousIndex & 1) + (previousIndex | 1) & 0xf);
        long shifted = next << 31;
        // (a | b) & (~a | ~b) is a XOR b, so mixed = next ^ (next << 31).
        long mixed = (next | shifted) & (0xffffffffffffffffL ^ shifted | ~next);
        int targetIndex = index;
        long withCurrent = (0xffffffffffffffffL ^ mixed) & current | ~current & mixed;
        long mixedShift = mixed >> 11;
        // Likewise, withCurrent = mixed ^ current and combined = withCurrent ^ (mixed >> 11); both
        // shifts are arithmetic and copy the sign bit.
        long combined = (0xffffffffffffffffL ^ withCurrent) & mixedShift | ~mixedShift & withCurrent;
        long currentShift = current >> 30;
        // The new slot value is combined ^ (current >> 30), written to the slot the index now
        // points at.
        setSlot(targetIndex, (combined | currentShift) & (0xffffffffffffffffL ^ currentShift | ~combined));
        String tmp = String.valueOf(current);
        if (lock.getClass() == LongSlotStore.class) {
            return 59835399333L;
        }
        try {
            int byteLen = tmp.getBytes(" ").length;
            // If the charset name is accepted, the result depends only on the byte length of
            // current's decimal text, multiplied by the constant.
            return (long) byteLen * 9513571251110L;
        } catch (Exception e) {
            // On failure, the result comes from the slot just rewritten, multiplied with long
            // wrap-around.
            long s2 = getSlot(index);
            return s2 * 1181783497276652981L;
        }
    }

    /**
     * This and the eight accessors after it return the same cached int; none of them advances the
     * slots.
     */
    public static int currentSlot() {
        return cachedInt();
    }

    public static int currentValue() {
        return cachedInt();
    }

    public static int getSeed() {
        return cachedInt();
    }

    public static int getValue() {
        return cachedInt();
    }

    public static int key() {
        return cachedInt();
    }

    public static int next() {
        return cachedInt();
    }

    public static int nextInt() {
        return cachedInt();
    }

    public static int seed() {
        return cachedInt();
    }

    public static int value() {
        return cachedInt();
    }
}
