/*
 * Apache HttpClient SSL socket factory that makes its sockets from its own SSLContext. That
 * context is set up with one PinnedTrustManager, built from this factory and the owning
 * HttpFormClient, and with no key managers. The context's protocol name is decoded from code
 * points during construction. Both createSocket overrides go through dispatch, and the layered
 * variant also runs the inherited hostname verifier before returning the socket.
 */
package app.ui;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustingSocketFactory extends SSLSocketFactory {

    public SSLContext sslContext;
    final HttpFormClient owner;

    public TrustingSocketFactory(HttpFormClient owner, KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        // The superclass is built from the truststore, but the overrides below make their sockets
        // from sslContext.
        super(truststore);
        this.owner = owner;

        // decodes the context name character by character
        short shift = (short) (OffsetSource.nextInt() ^ 0xffff9c3e);
        short offset = (short) (OffsetSource.nextInt() ^ 0xffff9d46);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each value drops by shift plus its position and then by offset. For example, value
            // 100, shift 3, index 2 and offset 5 give 90.
            codePoints[index] = mapper.fromInt(mapper.toInt(codePoint) - (shift + index) - offset);
            index++;
        }
        // getInstance throws NoSuchAlgorithmException when no provider supports the decoded name.
        sslContext = SSLContext.getInstance(new String(codePoints, 0, index));

        TrustManager taManager = new PinnedTrustManager(this, owner);
        // With null key managers and a null SecureRandom the context falls back to its defaults
        // for those, while the single trust manager handles peer certificates.
        sslContext.init(null, new TrustManager[] {taManager}, null);
    }

    private Object dispatch(int id,Object... args) {
        try {
            switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 0x324: /* createSocket */ {
                    return sslContext.getSocketFactory().createSocket();
                }
                case 0x325: /* createSocket */ {
                    java.net.Socket socket = (java.net.Socket)args[0];
                    String host = (java.lang.String)args[1];
                    int port = (int)args[2];
                    boolean autoClose = (boolean)args[3];
                    javax.net.ssl.SSLSocket sslSocket = (javax.net.ssl.SSLSocket)sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
                    // If verify throws, the exception reaches the caller through rethrow and the
                    // socket is not returned.
                    getHostnameVerifier().verify(host, sslSocket);
                    return sslSocket;
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Any Throwable is thrown again unchanged, so an IOException reaches the createSocket
            // caller as itself.
            throw rethrow(thrown);
        }
    }
    @Override
    public Socket createSocket() throws IOException {
        return (java.net.Socket)dispatch(60336);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return (java.net.Socket)dispatch(164518,socket,host,port,autoClose);
    }

    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }

    // passes checked exceptions such as IOException through without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...) as a statement.
        throw (T) thrown;
    }
}
