package com.lordara.asn1;

/**
 * Thrown when ASN.1 data cannot be encoded or decoded.
 */
public class ASN1Exception extends IllegalEncodingException {

    private static final long serialVersionUID = 2170553405452722393L;

    public ASN1Exception() {
        super();
    }

    public ASN1Exception(String msg) {
        super(msg);
    }

    public ASN1Exception(Exception e) {
        super(e);
    }

    /**
     * The cause comes first here, the reverse of the superclass constructor's order.
     */
    public ASN1Exception(Exception e, String msg) {
        super(msg, e);
    }
}
