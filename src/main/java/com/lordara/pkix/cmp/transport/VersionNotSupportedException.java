package com.lordara.pkix.cmp.transport;

/**
 * A TCP message carries a protocol version this transport does not support.
 */
public class VersionNotSupportedException extends SessionException {

    /**
     * Fixed message; the version received is not included.
     */
    public VersionNotSupportedException() {
        super("TCP transport protocol version not supported");
    }
}
