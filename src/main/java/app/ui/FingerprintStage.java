package app.ui;

/** The fingerprint tab's state: not yet listening, or waiting for a finger. */
public enum FingerprintStage {
    /**
     * This is the starting stage, before any finger is awaited.
     */
    IDLE,
    LISTENING
}
