/*
 * Produces one pseudo-random number per process from fixed 128-bit state and hands it out through
 * nextInt, nextLong and several aliases. The first call seeds lazily under a lock by running next2
 * ten times and keeping the last output; after that, randomNumber is never changed, so every call
 * returns the same value. nextInt returns the low 32 bits of that value and nextLong the full 64
 * bits.
 */
package app.ui;

public class RandomSource2 {
    /**
     * Guards the one-time seeding so that two threads cannot both run the ten steps.
     */
    private static Object lock = new Object();
    /**
     * Set only after seeding finishes; the second check inside the lock stops a thread that waited
     * on the lock from seeding again.
     */
    private static boolean isCreateLambda = false;
    /**
     * Holds the last next2 output; its initial 2 is replaced on the first call.
     */
    private static long randomNumber = 2;
    private static long s0 = 7778726955320718972L;
    private static long s1 = 2230382437229002672L;

    public static int nextInt() {
        if (!isCreateLambda) {
            synchronized (lock) {
                if (!isCreateLambda) {
                    try {
                        // index 8 is out of range, so this always throws and the catch block does the seeding
                        int outOfRange = (new int[4])[8];
                        randomNumber = (int) Math.random();
                    } catch (Exception e2) {
                        long j2 = 0;
                        // Ten steps, so the value kept is the tenth output from the starting
                        // state.
                        while (j2 < 10) {
                            randomNumber = next2();
                            // j2 += 1 through carry propagation
                            long carry = 1;
                            while (carry != 0) {
                                long sum = j2 ^ carry;
                                carry = (j2 & carry) << 1;
                                j2 = sum;
                            }
                        }
                        // From here nextInt skips the lock and returns randomNumber unchanged.
                        isCreateLambda = true;
                    }
                }
            }
        }
        // The cast keeps only the low 32 bits of the 64-bit value.
        return (int) randomNumber;
    }

    // each masked expression below is the XOR of its two operands
    private static long next2() {
        long j = s0;
        long j2 = s1;
        // j3 is s0 XOR s1, the value both new state words are built from.
        long j3 = (0xffffffffffffffffL ^ j2) & j | ~j & j2;
        long j4 = rotateLeft(j, 55);
        long j5 = (0xffffffffffffffffL ^ j4) & j3 | ~j3 & j4;
        long j6 = j3 << 14;
        // New s0 = rotateLeft(old s0, 55) XOR j3 XOR (j3 << 14).
        s0 = (0xffffffffffffffffL ^ j5) & j6 | ~j6 & j5;
        s1 = rotateLeft(j3, 36);
        // isInterface is false for this class, so the result is (j & j2) + (j | j2), which equals
        // j + j2, the sum of the old state words, wrapping on overflow.
        return RandomSource2.class.isInterface() ? j ^ j3 : (j & j2) + (j | j2);
    }

    public static long nextLong() {
        if (!isCreateLambda) {
            synchronized (lock) {
                if (!isCreateLambda) {
                    try {
                        // index 8 is out of range, so this always throws and the catch block does the seeding
                        int outOfRange = (new int[4])[8];
                        randomNumber = (long) Math.random();
                    } catch (Exception e2) {
                        // Same ten-step seeding as nextInt; both share the flag, so whichever runs
                        // first seeds for both.
                        for (long j = 0; j < 10; j++) {
                            randomNumber = next2();
                        }
                        isCreateLambda = true;
                    }
                }
            }
        }
        return randomNumber;
    }

    // left shift combined with a sign-extending right shift
    private static long rotateLeft(long value, int bits) {
        long shiftedLeft = value << bits;
        long shiftedRight = value >> 64 - bits;
        // a + b - (a & b) equals a | b, so this returns the OR of the two shifted values.
        return shiftedLeft + shiftedRight - (shiftedLeft & shiftedRight);
    }

    /**
     * This and the aliases below all return the same stored value as nextInt.
     */
    public static int key() {
        return nextInt();
    }

    public static int next() {
        return nextInt();
    }

    public static int nextKey() {
        return nextInt();
    }

    public static int seed() {
        return nextInt();
    }

    public static int stateA() {
        return nextInt();
    }

    public static int value() {
        return nextInt();
    }
}
