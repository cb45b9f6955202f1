package com.lordara.pkix.cmp.transport;

/**
 * A CMP-over-TCP exchange failed: the message could not be written, read or decoded.
 */
public class SessionException extends Exception {

    public SessionException(String message) {
        super(message);
    }

    /**
     * Keeps the lower-level failure as the cause for stack traces.
     */
    public SessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
