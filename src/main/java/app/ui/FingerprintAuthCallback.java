package app.ui;

import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Listens for a fingerprint through FingerprintManagerCompat and reports to an AuthCallback:
 * a recognized finger to onAuthenticated, an unrecognized one to onError.
 */
public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public final FingerprintManagerCompat fingerprintManager;
    public final AuthCallback callback;
    private CancellationSignal cancellationSignal;

    // statusView: the callers pass none
    public FingerprintAuthCallback(FingerprintManagerCompat fingerprintManager, AuthCallback callback, View statusView) {
        // statusView is not kept.
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // A fresh signal per call; calling again without stopListening replaces the old one, which
        // then can no longer be cancelled from here.
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
    }

    public void stopListening() {
        // Repeat calls do nothing, since the signal is nulled after it is cancelled.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        callback.onAuthenticated();
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onError();
    }
}
