/*
 * Reports a failed request on the certificate-cancel screen. onDataControlFailed passes its result
 * and error, with a fixed opcode, to dispatch. dispatch takes the opcode modulo a mask built from
 * RandomSource2.nextInt() and runs the matching case. Case 2866 builds a log line one character at
 * a time, logs it, then shows the cert_cencel_txt_alert_msg_6 resource text over the activity. Any
 * other remainder does nothing.
 */
package app.ui;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class CertCancelFailureListener2 implements RequestFailureListener{
    /**
     * Activity that hosts the alert and whose resources supply its text.
     */
    public final BCCertCancelActivity activity;
    public CertCancelFailureListener2(BCCertCancelActivity activity){
        this.activity = activity;
    }

    public Object dispatch(int opcode, Object... args) {
        // The divisor depends on RandomSource2.nextInt() at call time, so that value and the
        // opcode together pick the case.
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                short key = (short) (SeededRandom.nextInt() ^ 0x385d);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = ShortLookupTable.values;
                    // Operator precedence makes this table entry ^ (key + key + index); the result
                    // is added to the character's codec value and mapped back.
                    chars[length] = codec.fromValue((table[length % table.length] ^ key + key + length) + value);
                    length++;
                }
                DebugLog.logMessage(new String(chars, 0, length));
                DialogHelper.showActivityMessage(activity, activity.getResources().getString(R.string.cert_cencel_txt_alert_msg_6));
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public void onDataControlFailed(Object result, Object error) {
        dispatch(87203, result, error);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
