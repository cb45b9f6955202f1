package app.ui;

/** A fixed key for the obfuscated switches and literals. */
public class SeedTable {
    /**
     * seed holds no stored value; it returns RandomSource2.nextInt on each call.
     */
    public static int seed() {
        return RandomSource2.nextInt();
    }
}
