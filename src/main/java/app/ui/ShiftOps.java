package app.ui;

/** SHA-256's small sigma 0 of the message schedule. */
public class ShiftOps {
    /**
     * Example: x = 8 gives 0x10000000 ^ 0x00020000 ^ 1 = 0x10020001.
     */
    public static int smallSigma0(int x) {
        return Integer.rotateRight(x, 7) ^ Integer.rotateRight(x, 18) ^ (x >>> 3);
    }
}
