package com.lordara.cryptox;

/**
 * The toolkit's IllegalBlockSizeException; being one, it is caught wherever the JCE's is.
 */
public class IllegalBlockSizeException extends javax.crypto.IllegalBlockSizeException {

    private static final long serialVersionUID = 34013459608642L;

    public IllegalBlockSizeException() {
        super();
    }

    public IllegalBlockSizeException(String msg) {
        super(msg);
    }
}
