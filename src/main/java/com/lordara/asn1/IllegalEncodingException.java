package com.lordara.asn1;

/**
 * Thrown when encoded data does not follow its encoding. ASN1Exception is one kind of it, so
 * the CMP transport messages declare this type for PKIMessage decoding and encoding.
 */
public class IllegalEncodingException extends Exception {

    private static final long serialVersionUID = -4069432178003582385L;

    public IllegalEncodingException() {
        super();
    }

    public IllegalEncodingException(String msg) {
        super(msg);
    }

    public IllegalEncodingException(Throwable cause) {
        super(cause);
    }

    /**
     * Takes both message and cause; ASN1Exception(Exception, String) passes its arguments here.
     */
    public IllegalEncodingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
