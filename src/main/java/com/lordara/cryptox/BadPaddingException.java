package com.lordara.cryptox;

/**
 * The toolkit's BadPaddingException; being one, it is caught wherever the JCE's is.
 */
public class BadPaddingException extends javax.crypto.BadPaddingException {

    private static final long serialVersionUID = 28447412737227L;

    public BadPaddingException() {
        super();
    }

    public BadPaddingException(String msg) {
        super(msg);
    }
}
