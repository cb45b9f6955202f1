/*
 * Opens the certificate-deletion screen for one certificate when a row on the
 * certificate-management screen is clicked. The listener keeps the manage activity and certificate
 * it was built with. A click goes through a private dispatch that picks a case from an operation
 * code. The case that launches the screen copies the certificate's user, type, issuer, expiry date
 * and expiry value, plus the manage screen's current certificate index, into intent extras. It
 * then starts the deletion activity for a result and applies a slide transition.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertDeleteActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertManageActivity;
import com.lordara.xsafe.cert.CertInfo;

public class CertDeleteClickListener implements View.OnClickListener {
    /**
     * Both fields are fixed at construction, so each listener instance always targets the same
     * certificate and activity.
     */
    public final CertInfo certInfo;
    public final BCCertManageActivity activity;

    public CertDeleteClickListener(BCCertManageActivity activity, CertInfo certInfo) {
        this.activity = activity;
        this.certInfo = certInfo;
    }

    /**
     * The divisor is 0x5a775ccf XORed with whatever RandomSource2.nextInt() returns, so which case
     * an operation code reaches depends on that call. A remainder with no matching case does
     * nothing and returns null.
     */
    private Object dispatch(int op, Object... args) {
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                Intent intent = new Intent(this.activity, BCCertDeleteActivity.class);

                // Each extra key is decoded one code point at a time: the value is shifted by a
                // key that grows with the position, and the result is collected. The int array is
                // sized by the encoded string's char count, which is always at least its code
                // point count, so the writes stay in bounds.
                short userShift = (short) (0xffff8179 ^ PcgRandom.nextInt());
                short userOffset = (short) (0xffffa91f ^ PcgRandom.nextInt());
                int[] userChars = new int["".length()];
                CodePointReader userReader = new CodePointReader("");
                int userLength = 0;
                while (userReader.hasNext()) {
                    int codePoint = userReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    userChars[userLength] = codec.fromValue(codec.toValue(codePoint) - (userShift + userLength) + userOffset);
                    userLength++;
                }
                intent.putExtra(new String(userChars, 0, userLength), this.certInfo.user);

                short typeShift = (short) (0xffffd6d8 ^ RandomSource3.nextInt2());
                int[] typeChars = new int["".length()];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    typeChars[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeShift + typeShift + typeLength));
                    typeLength++;
                }
                intent.putExtra(new String(typeChars, 0, typeLength), this.certInfo.type);

                short issuerBase = (short) (0xffffe7e4 ^ RandomSource3.nextInt2());
                short issuerStep = (short) (0xffffea84 ^ RandomSource3.nextInt2());
                int[] issuerChars = new int["".length()];
                CodePointReader issuerReader = new CodePointReader("");
                int issuerLength = 0;
                while (issuerReader.hasNext()) {
                    int codePoint = issuerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = ShortKeyTable.keys;
                    // The issuer key uses ShortKeyTable.keys cyclically, indexed by position
                    // modulo the table length, so the encoded text may be longer than the table.
                    issuerChars[issuerLength] = codec.fromValue(value - (keys[issuerLength % keys.length] ^ issuerLength * issuerStep + issuerBase));
                    issuerLength++;
                }
                intent.putExtra(new String(issuerChars, 0, issuerLength), this.certInfo.issuer);

                short expireShift = (short) (0x7d09 ^ SeededRandom.nextInt());
                int[] expireChars = new int["".length()];
                CodePointReader expireReader = new CodePointReader("");
                int expireLength = 0;
                while (expireReader.hasNext()) {
                    int codePoint = expireReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = ShortKeyTable.keys;
                    expireChars[expireLength] = codec.fromValue((keys[expireLength % keys.length] ^ expireShift + expireShift + expireLength) + value);
                    expireLength++;
                }
                intent.putExtra(new String(expireChars, 0, expireLength), this.certInfo.expireDate);

                intent.putExtra(ReflectionUtils.decodeLabel("", (short) (0x3078 ^ BitStateHolder.nextValue()), (short) (0x762 ^ BitStateHolder.nextValue())), this.certInfo.expire);
                // The index is read from the manage activity at click time, not at construction,
                // so it reflects the screen's current selection.
                int idx = BCCertManageActivity.getCertIndex(this.activity);
                intent.putExtra(ReflectionUtils.decodeName("", (short) (0xffffaa9c ^ RandomSource3.nextInt2())), idx);
                // Any exception from the hook is swallowed, so the deletion screen still launches
                // if the hook fails.
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {
                }
                // The deletion screen's result comes back to the manage activity tagged with
                // request code 1099.
                this.activity.startActivityForResult(intent, 1099);
                // The transition must be set right after the activity starts for Android to apply
                // it to this launch.
                this.activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The view is passed along, but the case that launches the deletion screen does not read
        // it.
        dispatch(196303, view);
    }

    /**
     * Lets outside callers run any dispatch case directly with their own operation code and
     * arguments.
     */
    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }
}
