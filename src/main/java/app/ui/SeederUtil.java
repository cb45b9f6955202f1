package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeederUtil {
    /**
     * stateValue keeps no state; it returns RandomSource2.nextInt on every call.
     */
    public static int stateValue() {
        return RandomSource2.nextInt();
    }
}
