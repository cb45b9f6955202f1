package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

// Asks for a finger; in CIPHER_READY it listens with the given key and closes once a finger is recognized.
public class FingerprintDialogFragment extends DialogFragment implements AuthCallback {
    private FingerprintManagerCompat.CryptoObject cryptoObject;
    private FingerprintMode mode;
    private FingerprintAuthCallback authCallback;

    public void setCryptoObject(FingerprintManagerCompat.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setMode(FingerprintMode mode) {
        this.mode = mode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog has no content set here; the fragment's work is done in onResume and onPause.
        return new AlertDialog.Builder(getActivity()).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only in CIPHER_READY; any other or null mode shows the dialog without listening.
        if (mode == FingerprintMode.CIPHER_READY) {
            // A new listener on every resume, so each return to the foreground starts listening
            // again with cryptoObject.
            authCallback = new FingerprintAuthCallback(FingerprintManagerCompat.from(getActivity()), this, null);
            authCallback.startListening(cryptoObject);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops on pause so nothing listens while the dialog is hidden; authCallback stays set,
        // and a repeat stop does nothing.
        if (authCallback != null) {
            authCallback.stopListening();
        }
    }

    @Override
    public Object dispatch(int secret, Object... args) {
        // Codes other than the two cases do nothing; every path returns null.
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2791 -> onAuthenticated();
            case 2914 -> onError();
            default -> {
            }
        }
        return null;
    }

    @Override
    public void onAuthenticated() {
        // Closes after the first recognized finger.
        dismiss();
    }

    @Override
    public void onError() {
    }
}
