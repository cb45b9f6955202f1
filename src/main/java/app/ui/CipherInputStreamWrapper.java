/*
 * Decrypting input stream whose available() reports the wrapped source stream's count rather than
 * CipherInputStream's own count of buffered decrypted bytes.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class CipherInputStreamWrapper extends CipherInputStream {

    public CipherInputStreamWrapper(InputStream is, Cipher c) {
        super(is, c);
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }
}
