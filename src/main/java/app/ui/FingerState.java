package app.ui;

// Where the fingerprint registration screen stands.
public enum FingerState {
    /**
     * Declaration order sets the ordinals: IDLE is 0, READY is 1.
     */
    IDLE,
    READY
}
