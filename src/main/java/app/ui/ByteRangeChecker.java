/*
 * A CharTransform whose invert subtracts 2048 and whose transform reduces a value modulo a runtime
 * divisor and then adds 2048. A value already inside that modulus round-trips through invert and
 * transform unchanged. isInRange and length get their bounds by XORing constants with values from
 * RandomSource3, BitStateHolder and SeedValue.
 */
package app.ui;

public final class ByteRangeChecker extends CharTransform {

    private static final int CONST_A = 0x10000;
    private static final int CONST_B = 0x800;
    private static final int CONST_C = 0xF800;

    /**
     * Unlike %, this gives a result in [0, mod) for a positive mod; for example, -3 % 5 is -3, so
     * it returns 2.
     */
    private static int floorMod(int value, int mod) {
        int rem = value % mod;
        return rem < 0 ? rem + mod : rem;
    }

    @Override
    public int length() {
        int source = SeedValue.current();
        // The return value is SeedValue.current() XOR a constant.
        return (source | 0xf5e86690) & (~source | ~-169318768);
    }

    @Override
    public int transform(int input) {
        int source = MaskValue.current();
        int mask = ~987449970 & 0x3dfad2af | ~1039848111 & 0x3adb4a72;
        // The divisor is mask XOR MaskValue.current(); for a positive divisor d, the output lies
        // in [2048, 2048 + d).
        return floorMod(input, ~mask & source | ~source & mask) + 2048;
    }

    @Override
    public int invert(int input) {
        // Adds -2048 by repeated carry propagation.
        int addend = -2048;
        while (addend != 0) {
            int sum = input ^ addend;
            addend = (input & addend) << 1;
            input = sum;
        }
        return input;
    }

    @Override
    public boolean isInRange(int input) {
        int lowerSource = RandomSource3.nextInt2();
        // The range is half-open: the lower bound is inclusive and the upper bound is exclusive.
        if (input < ((lowerSource | 0x5404c395) & (~lowerSource | ~1409598357))) {
            return false;
        }
        int upperSource = BitStateHolder.currentState();
        int upperMask = (0x2e7ff9ad | 0x173bb03) & (~780138925 | ~24361731);
        return input < ((upperSource | upperMask) & (~upperSource | ~upperMask));
    }
}
