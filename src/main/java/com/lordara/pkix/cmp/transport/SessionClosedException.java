package com.lordara.pkix.cmp.transport;

/**
 * The peer closed the TCP connection, or reading from it failed, before a whole message came.
 */
public class SessionClosedException extends SessionException {

    /**
     * No cause is kept; the message alone describes the failure.
     */
    public SessionClosedException(String message) {
        super(message);
    }
}
