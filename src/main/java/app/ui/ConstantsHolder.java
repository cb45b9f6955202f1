/*
 * A static initializer sets three String constants by passing seeds mixed from several random
 * sources and fixed numbers to text-producing helpers. dispatch has a single empty case, so invoke
 * and dispose only call RandomSource2.nextInt() and return null.
 */
package app.ui;

public class ConstantsHolder implements DisposableTask {
    private Object dispatch(int operation, Object... p) {
        Object result = null;

        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 901: {
                break;
            }

        }

        return result;
    }

    static {
        int currentState4 = RandomSource3.nextInt2();

        short checksum7 = (short) (~797795110 & 0x7b8990bf | ~2072613055 & 0x2f8d6326);
        // The form ~a & b | ~b & a equals a ^ b, so checksum6 is checksum7 XOR currentState4, cut
        // to 16 bits.
        short checksum6 = (short) (~checksum7 & currentState4 | ~currentState4 & checksum7);

        int timestamp12 = SeededRandom.nextInt();
        // Same XOR form: checksum5 is checksum6 ^ timestamp12, cut to 16 bits.
        short checksum5 = (short) (~checksum6 & timestamp12 | ~timestamp12 & checksum6);
        textOne = ReflectionUtils.decodeText("", checksum5);

        String value11 = "";

        value11 = ApkVerifier.decodeValue(value11, ((short) (RandomSource2.nextInt() ^ 0xB79B223 ^ 0xB79A401)));

        textTwo = value11;

        short checksum4 = (short) (~-1949143610 & 0x742d80ef | ~1949139183 & 0x8bd26dc6);

        int counter3 = PcgRandom.nextInt();
        // Same XOR form: checksum3 is checksum4 ^ counter3.
        short checksum3 = (short) (~checksum4 & counter3 | ~counter3 & checksum4);

        String value17 = "";

        value17 = CryptoUtil3.decodeValue(value17, checksum3);

        textThree = value17;

    }

    /**
     * Each constant is assigned exactly once in the static block above, which Java allows before
     * the textual declaration.
     */
    public static final String textOne;
    public static final String textTwo;
    public static final String textThree;

    @Override
    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

    @Override
    public void dispose() {
        dispatch(0x1D49D);
    }
}
