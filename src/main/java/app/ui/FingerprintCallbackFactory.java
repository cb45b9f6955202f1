/*
 * Builds FingerprintAuthCallback objects that share one FingerprintManagerCompat, each wrapping a
 * caller's AuthCallback. dispatch exposes create under operation number 1.
 */
package app.ui;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintCallbackFactory
{
    public final FingerprintManagerCompat fingerprintManager;

    public FingerprintCallbackFactory(FingerprintManagerCompat fingerprintManager)
    {
        this.fingerprintManager = fingerprintManager;
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        // Remainder 1 returns the new callback, and every other remainder returns null.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 1:
                return create((AuthCallback) args[0]);
            default:
                return null;
        }
    }

    public FingerprintAuthCallback create(AuthCallback callback)
    {
        // Each call makes a fresh callback, with null as its third constructor argument.
        return new FingerprintAuthCallback(fingerprintManager, callback, null);
    }
}
