package com.lordara.cryptox;

/**
 * Unchecked failure of the toolkit's cryptography, such as a failed self test.
 */
public class KSXRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 5271436081375940341L;

    public KSXRuntimeException(String msg) {
        super(msg);
    }

    public KSXRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
