/*
 * CharTransform whose addOffset subtracts 127 with a bitwise add loop and whose reduce folds a
 * value into a range using modulus 1921 and mask 127. length and inRange build their bounds from
 * RandomSource and LongSlotStore values.
 */
package app.ui;

public final class IntBitTransform extends CharTransform {
    private static final int MASK = 127;
    private static final int MODULUS = 1921;
    private static final int LIMIT = 2048;

    @Override
    public int length() {
        int seed = RandomSource.nextInt();
        return ~119629660 & seed | ~seed & 0x721675c;
    }

    @Override
    public int reduce(int starter) {
        int partIndex = starter % MODULUS;
        if (partIndex == 0) {
            return 0;
        } else {
            if (partIndex < 0) {
                // (p & 1921) + (p | 1921) equals p + 1921, so a remainder of -4 becomes 1917
                // before the final step.
                partIndex = (partIndex & MODULUS) + (partIndex | MODULUS);
            }

            // (p | 127) + (p & 127) equals p + 127; for example, starter 1925 leaves remainder 4
            // and returns 131.
            return (partIndex | MASK) + (partIndex & MASK);
        }
    }

    @Override
    public int addOffset(int indexNumber) {
        // Zero maps to zero rather than to -127.
        if (indexNumber == 0) {
            return 0;
        } else {
            int index = -MASK;

            // Adds -127 by XOR for the sum bits and shifted AND for the carries, repeating until
            // no carry remains; for example, 200 becomes 73.
            while (index != 0) {
                int f = indexNumber ^ index;
                index = (indexNumber & index) << 1;
                indexNumber = f;
            }

            return indexNumber;
        }
    }

    @Override
    public boolean inRange(int type) {
        if (type >= 0 && (type <= 0 || type >= (LongSlotStore.cachedInt() ^ (0x49441348 | 0x5c8b965c) & (~1229198152 | ~1552651868)))) {
            int bound = ~1625161355 & 0x10867677 | ~277247607 & 0x60ddfe8b;
            if (type < ((bound | 0x705b80fc) & (~bound | ~1885044988))) {
                return true;
            }
        }
        return false;
    }
}
