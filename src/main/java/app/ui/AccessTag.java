package app.ui;

/**
 * Marker parameter of the package's constructors that take one (it holds nothing; callers pass null).
 */
public final class AccessTag {
    /**
     * Private and never called, so null is the only value callers can pass.
     */
    private AccessTag() {
    }
}
