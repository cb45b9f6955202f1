package com.lordara.cryptox;

/**
 * The toolkit's NoSuchPaddingException; being one, it is caught wherever the JCE's is.
 */
public class NoSuchPaddingException extends javax.crypto.NoSuchPaddingException {

    /**
     * Kept fixed so serialized instances still read back after the class changes.
     */
    private static final long serialVersionUID = 15018664131863L;

    public NoSuchPaddingException() {
        super();
    }

    public NoSuchPaddingException(String msg) {
        super(msg);
    }
}
