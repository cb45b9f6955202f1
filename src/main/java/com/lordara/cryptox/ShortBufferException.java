package com.lordara.cryptox;

/**
 * The toolkit's ShortBufferException; being one, it is caught wherever the JCE's is.
 */
public class ShortBufferException extends javax.crypto.ShortBufferException {

    /**
     * Kept fixed so serialized instances still read back after the class changes.
     */
    private static final long serialVersionUID = 13887374792771L;

    public ShortBufferException() {
        super();
    }

    public ShortBufferException(String msg) {
        super(msg);
    }
}
