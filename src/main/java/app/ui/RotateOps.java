package app.ui;

/** SHA-256's big sigma 1 of the compression rounds. */
public class RotateOps {
    /**
     * For example, bigSigma1(1) = 0x04000000 ^ 0x00200000 ^ 0x00000080 = 0x04200080.
     */
    public static int bigSigma1(int x) {
        return Integer.rotateRight(x, 6) ^ Integer.rotateRight(x, 11) ^ Integer.rotateRight(x, 25);
    }
}
