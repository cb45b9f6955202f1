/*
 * Produces one pseudo-random value per loaded class, computed on first request and then returned
 * unchanged by every accessor. The first call to nextLong2 or nextInt2 takes the lock, runs
 * mixBits ten times and keeps the last result in instanceTime; both share the initialize flag, so
 * whichever runs first fixes the value for both. mixBits takes two words from nextWord, which
 * hands out four words per block and refills by copying a 128-bit counter held in state,
 * scrambling the copy through mixWords and incrementing the counter.
 */
package app.ui;

import java.util.Random;

public class RandomSource3 {
    private static boolean initialize = false;
    private static long instanceTime = 4;
    private static Object lock = new Object();
    private static int pointer = 4;
    private static long s0 = 1101926783713658147L;
    private static long s1 = 1373383966221601189L;
    private static long s2 = 3831213995552687045L;
    private static long s3 = 528733477622103608L;
    /**
     * The four counter words start as the low 32 bits of s0 to s3, with state[3] as the least
     * significant word.
     */
    private static int[] state = {(int) s0, (int) s1, (int) s2, (int) s3};
    private static int[] tmpState = new int[4];

    public static long nextLong2() {
        if (!initialize) {
            synchronized (lock) {
                if (!initialize) {
                    try {
                        // always throws, so the seeded generator below is used
                        String unused = " ".split(" ")[12];
                        instanceTime = new Random().nextLong();
                    } catch (Exception e) {
                        // Ten draws, counter 946 through 955, each overwrite instanceTime, so only
                        // the tenth 64-bit value survives; the start value only sets the count.
                        long counter = 946;
                        while (counter < 956) {
                            instanceTime = mixBits();
                            // adds one to the counter
                            long carry = 1;
                            while (carry != 0) {
                                long sum = counter ^ carry;
                                carry = (counter & carry) << 1;
                                counter = sum;
                            }
                        }
                        // Set only after instanceTime holds the final draw, so later calls go
                        // straight to the return.
                        initialize = true;
                    }
                }
            }
        }
        return instanceTime;
    }

    public static int nextInt2() {
        if (!initialize) {
            synchronized (lock) {
                if (!initialize) {
                    try {
                        // always throws, so the seeded generator below is used
                        String unused = " ".split(" ")[12];
                        instanceTime = new Random().nextInt();
                    } catch (Exception e1) {
                        // Also exactly ten draws from the same starting state, so the stored value
                        // is the same whichever method runs first.
                        long counter = 423;
                        while (counter < 433) {
                            instanceTime = mixBits();
                            // adds one to the counter
                            long carry = 1;
                            while (carry != 0) {
                                long sum = counter ^ carry;
                                carry = (counter & carry) << 1;
                                counter = sum;
                            }
                        }
                        initialize = true;
                    }
                }
            }
        }
        // The cast keeps the low half, which is the second nextWord result of the tenth draw.
        return (int) instanceTime;
    }

    private static long mixBits() {
        // the first word becomes the high half, the second word the low half
        long a = -1L - ((long) nextWord() << 32);
        // Since -1L - x equals ~x, b is ~w2 with its high 32 bits forced on, and ~(a & b) becomes
        // (w1 << 32) | (w2 & 0xFFFFFFFFL), dropping w2's sign extension.
        long b = -1L - nextWord() | -1L - 4294967295L;
        return -1L - (a & b);
    }

    private static int multiplyHigh(int x, int y) {
        // The signed 64-bit product shifted right by 32 is its upper word; for example x = y =
        // 65536 gives 2^32 >> 32 = 1.
        long result = (long) x * (long) y >> 32;
        return (int) result;
    }

    private static void mixWords(int[] outputWords) {
        int[] xsK = new int[]{1323038458, 1788940415};
        int[] muK = new int[]{-845247145, -766435501};
        int i = 1;
        // ten rounds of multiply and xor mixing over the four words
        while (i <= 10) {
            // Round keys are the constants times the round number, wrapping on int overflow.
            int xsB = xsK[0] * i;
            int xsF = xsK[1] * i;
            int[] arr = new int[4];
            arr[0] = outputWords[1] * muK[0];
            arr[2] = outputWords[3] * muK[1];
            int hi = multiplyHigh(outputWords[1], muK[0]);
            // This expression equals hi ^ xsB, so new word 3 is the high product of word 1 xor the
            // key xor word 0.
            arr[3] = (~xsB & hi | ~hi & xsB) ^ outputWords[0];
            int hiF = multiplyHigh(outputWords[3], muK[1]) ^ xsF;
            int word2 = outputWords[2];
            // (p | q) & (~p | ~q) is p ^ q, so new word 1 is the high product of word 3 xor the
            // key xor word 2; words 0 and 2 take the low products.
            arr[1] = (hiF | word2) & (~hiF | ~word2);
            System.arraycopy(arr, 0, outputWords, 0, outputWords.length);
            // (i & 1) + (i | 1) equals i + 1 for every i, since (a & b) + (a | b) = a + b; for i =
            // 2 it gives 0 + 3.
            i = (i & 1) + (i | 1);
        }
    }


    private static int nextWord() {
        // pointer starts at 4, so the first call builds a block; each block then yields words 0 to
        // 3 in order.
        if (pointer > 3) {
            pointer = 0;
            // The counter is copied before it is incremented, and only the copy is mixed, so
            // consecutive blocks mix different counter values.
            System.arraycopy(state, 0, tmpState, 0, tmpState.length);
            int[] iArr = state;
            iArr[3] = (iArr[3] & 1) + (iArr[3] | 1);
            // A word that wraps to zero carries into the next more significant word, making state
            // one 128-bit counter.
            if (iArr[3] == 0) {
                int[] iArr2 = state;
                iArr2[2] = (iArr2[2] & 1) + (iArr2[2] | 1);
                if (iArr2[2] == 0) {
                    int word1 = state[1];
                    int carry = 1;
                    while (carry != 0) {
                        int sum = word1 ^ carry;
                        carry = (word1 & carry) << 1;
                        word1 = sum;
                    }
                    state[1] = word1;
                    if (state[1] == 0) {
                        int[] iArr3 = state;
                        iArr3[0] = (iArr3[0] & 1) + (iArr3[0] | 1);
                    }
                }
            }
            mixWords(tmpState);
        }
        if (RandomSource3.class.toString().equals("C0129_&2.")) {
            int ret0 = tmpState[pointer];
            return ret0;
        }
        // The index is captured before pointer is advanced by one, so the word at the old index is
        // returned.
        int a = pointer;
        int next = a;
        int carry = 1;
        while (carry != 0) {
            int sum = next ^ carry;
            carry = (next & carry) << 1;
            next = sum;
        }
        pointer = next;
        return tmpState[a];
    }

    /**
     * These five accessors all return the same cached int once it exists.
     */
    public static int key() {
        return nextInt2();
    }

    public static int next() {
        return nextInt2();
    }

    public static int nextInt() {
        return nextInt2();
    }

    public static int seed() {
        return nextInt2();
    }

    public static int value() {
        return nextInt2();
    }
}
