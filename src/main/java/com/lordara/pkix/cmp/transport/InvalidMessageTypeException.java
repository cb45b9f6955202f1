package com.lordara.pkix.cmp.transport;

/**
 * A TCP message carries a message type this transport does not know.
 */
public class InvalidMessageTypeException extends SessionException {

    /**
     * The unknown type byte is kept only in the message text.
     */
    public InvalidMessageTypeException(byte type) {
        super("invalid TCP message type: " + type);
    }
}
