/*
 * Handles a click on the certificate-expiry control. It reads the expiry text of certificate 0
 * from the owner's certManager and compares it with a string decoded in place. If the texts are
 * equal, it shows the cert-expiration message. Otherwise it asks the owner for a regenerated
 * public key. The decode follows the same per-code-point scheme as the application's other
 * constants.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.R;

public class CertExpiryClickListener implements View.OnClickListener {
    public final CertLoginFragment owner;

    CertExpiryClickListener(CertLoginFragment owner) {
        this.owner = owner;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {

            case 2824:
                View v = (View) args[0];
                String expire = this.owner.certManager.getCertInfo(0).expire;
                // The seed is RandomSource3.nextInt2() XOR a constant, cut to 16 bits.
                short seed = (short) (RandomSource3.nextInt2() ^ 0xffffb2e1);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int offset = transform.invert(codePoint);
                    short[] keys = DecodeKeys.keys;
                    // Precedence makes this key ^ (seed + index), which is subtracted from the
                    // inverted offset.
                    codePoints[index] = transform.transform(offset - (keys[index % keys.length] ^ seed + index));
                    index++;
                }
                // equals is called on expire, so the certificate info must give a non-null expiry.
                if (expire.equals(new String(codePoints, 0, index))) {
                    DialogHelper.showActivityMessage(this.owner.getActivity(), this.owner.getResources().getString(R.string.setting_cert_expiration));
                } else {
                    this.owner.requestRegeneratedPublicKey();
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        dispatch(275679, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
