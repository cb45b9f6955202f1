package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.melvivio.nfilter.NFilter;

// The public key arrived: the keypad encrypts with it and opens in view mode for the PIN.
public class PinChangeCompletionListener implements RequestCompletionListener {
    public final BCSimpleChangePinActivity activity;

    public PinChangeCompletionListener(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // Progress closes first, so a failure in a later step leaves no dialog open.
        activity.closeProgress();
        // A response that is not a String throws ClassCastException, and a null one throws on
        // trim.
        String publicKey = (String) response;
        NFilter filter = BCSimpleChangePinActivity.getNFilter(activity);
        filter.setPublicKey(publicKey.trim());
        // An open keypad is closed before its field name, height and listener are set again.
        if (filter.isNFilterViewVisibility() == 0) {
            filter.nFilterClose(8);
        }
        filter.setFieldName(KeypadTextDecoder.decode("", (short) (XorSeed.value() ^ 0xffffea16)));
        filter.setCharKeyPadButtonHeight(55);
        filter.setOnClickListener(new NFilterClickListener3(this));
        filter.onViewNFilter(-2516352365369848050L);
    }
}
