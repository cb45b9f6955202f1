package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class ConstantsC {
    /**
     * Every call asks RandomSource2 anew; no value is cached here.
     */
    public static int nextInt() {
        return RandomSource2.nextInt();
    }
}
