/*
 * Supplies one fixed number derived from a built-in seed. The first call to nextInt or nextLong
 * runs ten rounds of mixState, caches the last result, and later calls return that cached value.
 * Setup uses double-checked locking on lock around the static flag. The other accessors forward to
 * nextInt, except nextKey.
 */
package app.ui;

/**
 * 고정된 시드로부터 매번 같은 값을 돌려주는 정수 생성기
 */
public class SeededRandom {
    private static boolean initialized = false;
    private static long cachedValue = 0;
    private static Object lock = null;
    private static long seed = 0;

    static {
        lock = new Object();
        seed = 3485041492701424429L;
        initialized = false;
        cachedValue = 1L;
    }

    /**
     * 최초 호출 시 상태를 섞어 값을 한 번 계산하고, 이후에는 캐시된 값을 int로 반환한다.
     * 
     * @return 캐시된 값
     */
    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // Parsing this text throws NumberFormatException, so the catch block is
                        // where the value is computed and initialized is set; the assignment of 1
                        // is not reached.
                        Integer.parseInt("nonint");
                        cachedValue = 1;
                    } catch (Exception e) {
                        // The loop index is unused, so this and nextLong both run ten rounds from
                        // the same seed; whichever is called first fixes the shared value.
                        for (long i = 862; i < 872; i++) {
                            cachedValue = mixState();
                        }
                        initialized = true;
                    }
                }
            }
        }
        // Narrowing keeps only the low 32 bits of the cached long.
        return (int) cachedValue;
    }

    /**
     * 내부 상태를 갱신하고 비트 연산으로 섞은 새 값을 반환한다.
     * 
     * @return 섞인 long 값
     */
    private static long mixState() {
        long previous = SeededRandom.seed;
        // (a & k) + (a | k) equals a + k, so each round adds the constant to seed, wrapping on
        // overflow.
        SeededRandom.seed = (previous & 0x9e3779b97f4a7c15L) + (previous | 0x9e3779b97f4a7c15L);
        long state = SeededRandom.seed;
        long shifted = state >> 30;
        // (s | x) & (~s | ~x) is s ^ x, so this multiplies state ^ (state >> 30); >> copies the
        // sign bit.
        long mixed = ((shifted | state) & (0xffffffffffffffffL ^ state | ~shifted)) * -4658895280553007687L;
        long shiftedAgain = mixed >> 27;
        // Likewise this is mixed ^ (mixed >> 27) times the constant.
        long mixedAgain = ((0xffffffffffffffffL ^ shiftedAgain) & mixed | ~mixed & shiftedAgain) * -7723592293110705685L;
        // The class as declared has no annotations, so the array is empty and the last two lines
        // produce the result.
        if (SeededRandom.class.getAnnotations().length > 2) {
            return mixedAgain >> 25 ^ mixedAgain;
        }
        long finalShift = mixedAgain >> 31;
        // Equals mixedAgain ^ (mixedAgain >> 31).
        return (0xffffffffffffffffL ^ finalShift) & mixedAgain | ~mixedAgain & finalShift;
    }

    public static long nextLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Integer.parseInt("nonint");
                        cachedValue = 1;
                    } catch (Exception e) {
                        for (long i = 864; i < 874; i++) {
                            cachedValue = mixState();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return cachedValue;
    }

    public static int getSeed() {
        return nextInt();
    }

    public static int key() {
        return nextInt();
    }

    public static int next() {
        return nextInt();
    }

    /**
     * Unlike its siblings, this returns RandomSource2's value, not this class's cached one.
     */
    public static int nextKey() {
        return RandomSource2.nextInt();
    }

    public static int seed() {
        return nextInt();
    }

    public static int value() {
        return nextInt();
    }
}
