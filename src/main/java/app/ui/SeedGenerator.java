/*
 * Produces a process-wide seed value. The first call to getLongSeed or getIntSeed advances a
 * 128-bit xorshift state ten times under a lock, caches the last output and marks the generator
 * initialized. Both getters share the cached value and the flag, so whichever runs first fixes the
 * value for the rest of the process. getIntSeed returns its low 32 bits, and the int methods at
 * the end all return that same cached int.
 */
package app.ui;

import java.util.Random;

/**
 * Lazily initialised xorshift-style generator.
 */
public class SeedGenerator {

    static private long seedA = 2140499702043247407L;

    static private long seedB = 7833052409962450281L;

    static private boolean initialized = false;

    static private long cachedValue = 2;

    static private Object lock = new Object();

    static public long getLongSeed() {
        // Checked once outside the lock and again inside it, so calls after initialization skip
        // synchronization.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // always throws, so the value is derived in the catch block
                        switch ((new int[0])[7]) {
                        }
                        cachedValue = new Random().nextLong();
                    } catch (Exception e) {
                        long currentTime = 8654;
                        long endTime = 8664;
                        // Runs ten times, from 8654 up to 8663, and keeps only the last nextState
                        // output.
                        while (currentTime < endTime) {
                            cachedValue = nextState();
                            currentTime += 1;
                        }
                        initialized = true;
                    }
                }
            }
        }
        return cachedValue;
    }

    static public int getIntSeed() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // always throws, so the value is derived in the catch block
                        switch ((new int[0])[7]) {
                        }
                        cachedValue = new Random().nextInt();
                    } catch (Exception e) {
                        long currentTime = 55524;
                        long endTime = 55534;
                        // Also ten steps, from 55524 up to 55533, with the counter advanced by the
                        // carry loop below.
                        while (currentTime < endTime) {
                            cachedValue = nextState();
                            // adds one without the + operator
                            long a = currentTime;
                            long b = 1;
                            // Worked example: a = 55524 and b = 1 give and = 0, a = 55525 and b =
                            // 0, so one pass ends the loop.
                            while (b != 0) {
                                long and = a & b;
                                a = a ^ b;
                                b = and << 1;
                            }
                            currentTime = a;
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) cachedValue;
    }

    static private long nextState() {
        long s1 = seedA;
        long s0 = seedB;
        seedA = s0;

        // This is a xorshift128+ step. seedA takes the old seedB, seedB becomes the newly mixed
        // state, and the return value combines the two old halves.
        long shifted = s1 ^ (s1 << 23);

        long mixed = shifted ^ s0 ^ (shifted >> 18);

        seedB = mixed ^ (s0 >> 5);

        // getDeclaringClass() is null for a top-level class, so the sum is returned
        if ((SeedGenerator.class.getDeclaringClass() == lock.getClass()))
            return  shifted << (int) s0 ;

        return  s0 + s1;
    }

    public static int key() {
        return getIntSeed();
    }

    public static int next() {
        return getIntSeed();
    }

    public static int nextInt() {
        return getIntSeed();
    }

    public static int nextSeed() {
        return getIntSeed();
    }

    public static int seed() {
        return getIntSeed();
    }

    public static int value() {
        return getIntSeed();
    }

    public static int nextInt2() {
        return getIntSeed();
    }
}
