/*
 * A CharTransform that maps ints into the range 1 to 127 with encode and steps a value down by one
 * with decrement.
 */
package app.ui;

public final class Mod127Codec extends CharTransform {
    private static final int SIZE = 128;
    private static final int MODULUS = 127;
    private static final int ONE = 1;

    @Override
    public int length() { return PcgRandom.nextInt() ^ 0xf5e89eef; }

    @Override
    public int encode(int value) {
        // Reduces modulo 127, lifts a negative remainder by 127 and adds one. For example, -5
        // becomes 122 and then 123, while 130 becomes 3 and then 4.
        int r = value % MODULUS;
        // a negative remainder is moved up by MODULUS, added through carry propagation
        if (r < 0) {
            int inc = MODULUS;
            while (inc != 0) {
                int sum = r ^ inc;
                int carry = (r & inc) << 1;
                r = sum;
                inc = carry;
            }
        }
        return r + ONE;
    }

    @Override
    public int decrement(int value) {
        // Returns value minus one, since value & ~0 is value and value | 0xFFFFFFFF is -1. For
        // example, 10 gives 9.
        return (value & ~0) + (value | 0xFFFFFFFF);
    }

    @Override
    public boolean isValid(int value) {
        final int mask = ~225912898 & 0x3ddc656 | ~64865878 & 0xd772842;
        return value >= 1 & value < (~246083220 & mask | ~mask & 0xeaaee94);
    }
}
