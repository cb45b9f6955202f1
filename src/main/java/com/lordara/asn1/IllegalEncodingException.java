package com.lordara.asn1;

/**
 * Thrown when encoded data does not follow its encoding.
 */
public class IllegalEncodingException extends ASN1Exception {

    private static final long serialVersionUID = -4069432178003582385L;

    public IllegalEncodingException() {
        super();
    }

    public IllegalEncodingException(String msg) {
        super(msg);
    }
}
