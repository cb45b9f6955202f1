package app.ui;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for a fingerprint through the platform FingerprintManager and reports to an AuthCallback:
 * a recognized finger to onAuthenticated, an unrecognized one to onError.
 */
public class FingerprintAuthCallback2 extends FingerprintManager.AuthenticationCallback {
    public final AuthCallback callback;

    // context: the screen that listens; the callback reports to it
    public FingerprintAuthCallback2(Context context, AuthCallback callback) {
        // context is not kept.
        this.callback = callback;
    }

    public void start(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        // A new signal is made on each call and not kept, so this listen cannot be cancelled from
        // here.
        fingerprintManager.authenticate(cryptoObject, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated();
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onError();
    }
}
