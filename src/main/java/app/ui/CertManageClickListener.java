/*
 * Handles a click on one certificate row in the certificate management screen. dispatch compares
 * the certificate's expire value with a string built at run time. On a match it only shows a
 * message on the activity. Otherwise it opens the certificate modify screen for a result, passing
 * the certificate's user, type, issuer, expiry date, expire value and the activity's current
 * certificate index as intent extras. Every extra key and the message text are built at run time
 * from encoded strings through the helper decoders.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertManageActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;
import com.lordara.xsafe.cert.CertInfo;

public class CertManageClickListener implements View.OnClickListener{

    /**
     * The activity and certificate come from the constructor and are fixed for the listener's
     * life, so each row needs its own instance.
     */
    public final BCCertManageActivity activity;
    public final CertInfo certInfo;

    public CertManageClickListener(BCCertManageActivity activity, CertInfo certInfo) {
        this.activity = activity;
        this.certInfo = certInfo;
    }

    /**
     * The command is reduced modulo a divisor derived from DispatchKey.value(). Only the one
     * matching remainder does any work, and the method returns null in every path.
     */
    private Object dispatch(int cmd, Object... args) {
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                String expire = certInfo.expire;
                // Both the seed and the shift come from CipherSeed.seed() XORed with different
                // constants, so the comparison string depends on that value at run time.
                short seed = (short) (CipherSeed.seed() ^ 0xffffb326);
                short shift = (short) (CipherSeed.seed() ^ 0xffffb9dd);
                // builds the string from its encoded code points
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each code point is mapped to a value, lowered by seed plus its index and
                    // then by shift, and mapped back. For example, the character at index 2 loses
                    // seed + 2 + shift.
                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - shift);
                    count++;
                }
                // A matching expire value blocks editing and shows a message; any other value,
                // including a differing one, goes on to the modify screen.
                if (expire.equals(new String(codes, 0, count))) {
                    BCCertManageActivity activity = this.activity;
                    short key = (short) (CipherSalt.salt() ^ 0x618e);
                    int[] messageCodes = new int["".length()];
                    CodePointIterator messageIterator = new CodePointIterator("");
                    int messageCount = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        // The message uses the opposite direction: each value is raised by the key
                        // plus its index.
                        messageCodes[messageCount] = codec.fromValue(key + messageCount + codec.toValue(codePoint));
                        messageCount++;
                    }
                    DialogHelper.showActivityMessage(activity, new String(messageCodes, 0, messageCount));
                } else {
                    // The modify screen is opened from this activity, and each certificate field
                    // becomes an extra under a key built at run time.
                    Intent intent = new Intent(activity, BCCertModifyActivity.class);
                    String user = certInfo.user;
                    intent.putExtra(TextDecoder.decode("", (short) (SeededRandom.nextInt() ^ 0x5bdf)), user);

                    String type = certInfo.type;
                    short key = (short) (DispatchKey.value() ^ 0x244f);
                    int[] typeCodes = new int["".length()];
                    CodePointIterator typeIterator = new CodePointIterator("");
                    int typeCount = 0;
                    while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        // Here the key is added three times, plus the index, before the value is
                        // mapped back.
                        typeCodes[typeCount] = codec.fromValue(key + key + key + typeCount + codec.toValue(codePoint));
                        typeCount++;
                    }
                    intent.putExtra(new String(typeCodes, 0, typeCount), type);
                    String issuerName = certInfo.issuer;
                    intent.putExtra(ArchiveChecker.decodeKeyed("", (short) (CipherMask.mask() ^ 0xffff89cd),
                            (short) (CipherMask.mask() ^ 0xffff8543)), issuerName);
                    String expireDate = certInfo.expireDate;
                    intent.putExtra(LabelDecoder.decode("", (short) (DispatchKey.value() ^ 0x27ca)), expireDate);
                    String currentExpire = certInfo.expire;
                    intent.putExtra(LabelDecoder.decodeKeyed("", (short) (CipherSalt.salt() ^ 0x4785),
                            (short) (CipherSalt.salt() ^ 0x807)), currentExpire);
                    // The index is read through the activity's static accessor at click time, so
                    // it reflects the activity's state then, not when the listener was built.
                    int certIndex = BCCertManageActivity.getCertIndex(activity);
                    intent.putExtra(ExtraKeyDecoder.decode("", (short) (CipherOffset.offset() ^ 0xffffa779)), certIndex);

                    FragmentActivity fragmentActivity = activity;
                    // Any exception from LaunchGuard.check is caught and ignored, so the launch
                    // below happens whatever the check does.
                    try {
                        LaunchGuard.check();
                    } catch (Exception e) {
                    }
                    // The activity receives the outcome in onActivityResult under request code
                    // 1099. Code there must match this number.
                    fragmentActivity.startActivityForResult(intent, 1099);
                    // This must follow startActivityForResult so the page transition animation
                    // applies to the launch just made.
                    activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        // The command passed here must reduce to the handled case for a click to have any effect.
        dispatch(449314, v);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
