package com.lordara.pkix.cmp.transport;

/**
 * The length prefix of a TCP message is negative or larger than the accepted maximum.
 */
public class InvalidMessageLengthException extends SessionException {

    /**
     * Fixed message; the rejected length is not included.
     */
    public InvalidMessageLengthException() {
        super("invalid TCP message length");
    }
}
