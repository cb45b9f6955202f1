package app.ui;

/**
 * Integrity check point that a screen passes before it reads ServiceChecker's block flags.
 * The values it would compare against are not in the sources, so it finds nothing and leaves the flags unset.
 */
public final class ZipEntryVerifier {

    /**
     * The private constructor means no instances are made.
     */
    private ZipEntryVerifier() {
    }

    /**
     * Does nothing and returns at once.
     */
    public static void verify() {
    }
}
