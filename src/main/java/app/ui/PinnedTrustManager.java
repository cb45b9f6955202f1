/*
 * X509 trust manager that first checks server chains with the platform's default trust manager,
 * built from the system CA store, and then passes them to a dispatcher keyed by an int code.
 * Client checks and the accepted-issuer list are answered by the dispatcher alone. It keeps the
 * TrustingSocketFactory and HttpFormClient it was created for.
 */
package app.ui;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PinnedTrustManager implements X509TrustManager {
    final TrustingSocketFactory owner;
    final HttpFormClient factory;

    PinnedTrustManager(TrustingSocketFactory owner, HttpFormClient factory) {
        this.owner = owner;
        this.factory = factory;
    }

    private Object pinsWith(int code, Object... args) {
        // The branch is chosen by code modulo a value from RandomSource2.nextInt().
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 634: {
                X509Certificate[] certs = (X509Certificate[]) args[0];
                String authType = (String) args[1];
                break;
            }
            case 643: {
                X509Certificate[] certs = (X509Certificate[]) args[0];
                String authType = (String) args[1];
                break;
            }
            case 1165:
                break;
        }

        return null;
    }

    // platform trust manager backed by the system's trusted CAs
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the CertificateException type that checkServerTrusted declares.
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        pinsWith(60166, certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Default validation runs first, so a chain it rejects throws CertificateException before
        // the dispatcher is reached.
        defaultTrustManager().checkServerTrusted(certs, authType);
        pinsWith(308225, certs, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return (X509Certificate[]) pinsWith(283942);
    }

    public Object invoke(int code, Object... args) {
        return pinsWith(code, args);
    }
}
