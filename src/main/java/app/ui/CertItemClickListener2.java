/*
 * Responds to a tap on a certificate row in BCCertManageActivity. handleClick compares the
 * certificate's expire value with a string it builds. On a match it shows a message dialog and
 * stops. Otherwise it opens BCCertSubmitActivity for a result, passing as extras the certificate's
 * user, type, issuer, expireDate and expire plus the activity's current certificate index, and
 * then plays a slide transition. onClick and dispatch both enter handleClick.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertManageActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.lordara.xsafe.cert.CertInfo;

public class CertItemClickListener2 implements View.OnClickListener {
    public final BCCertManageActivity activity;
    /**
     * The certificate whose fields are read on every click; it is fixed at construction.
     */
    public final CertInfo certInfo;

    public CertItemClickListener2(BCCertManageActivity manageActivity, CertInfo info) {
        this.activity = manageActivity;
        this.certInfo = info;
    }

    private Object handleClick(int selector, Object... args) {
        // Work runs only when the selector's remainder by the RandomSource2-mixed value equals
        // 2824; anything else returns null.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                String expire = certInfo.expire;
                // The comparison text is built per code point. A KeyTable entry, chosen by
                // position modulo the table length, is XORed with position*step+key, and that
                // amount is subtracted from the code. Because * and + bind tighter than ^, at
                // position 2 the amount is keys[2] ^ (2*step + key).
                short expireKey = (short) (RandomSource2.nextInt() ^ 0x2e55);
                short expireStep = (short) (RandomSource2.nextInt() ^ 0x1a84);
                int[] expireChars = new int["".length()];
                CodePointReader expireReader = new CodePointReader("");
                int expireLength = 0;
                while (expireReader.hasNext()) {
                    int next = expireReader.next();
                    CharCodec codec = CharCodec.forChar(next);
                    int code = codec.codeOf(next);
                    short[] keys = KeyTable.keys;
                    expireChars[expireLength] = codec.charOf(code - (keys[expireLength % keys.length] ^ expireLength * expireStep + expireKey));
                    expireLength++;
                }
                // equals is called on certInfo.expire, so a null expire throws
                // NullPointerException. A match returns before any Intent is built, so no screen
                // opens.
                if (expire.equals(new String(expireChars, 0, expireLength))) {
                    // The message text comes from ReflectionUtil, using a key mixed from
                    // BitStateHolder state.
                    DialogHelper.showMessage(activity, ReflectionUtil.transformTextShifted("", (short) (BitStateHolder.nextState() ^ 0xfb6)));
                    return null;
                }

                Intent intent = new Intent(activity, BCCertSubmitActivity.class);
                // Builds the key for the user extra: each code point is lowered by (position*step)
                // XOR key, since the multiplication binds before ^.
                short userKey = (short) (PcgRandom.nextInt() ^ 0x6b6c);
                short userStep = (short) (PcgRandom.nextInt() ^ 0x1f1c);
                int[] userChars = new int["".length()];
                CodePointReader userReader = new CodePointReader("");
                int userLength = 0;
                while (userReader.hasNext()) {
                    int next = userReader.next();
                    CharCodec codec = CharCodec.forChar(next);
                    userChars[userLength] = codec.charOf(codec.codeOf(next) - (userLength * userStep ^ userKey));
                    userLength++;
                }
                intent.putExtra(new String(userChars, 0, userLength), certInfo.user);
                // Builds the key for the type extra: each code point is lowered by three times the
                // key plus its position.
                short typeKey = (short) (PcgRandom.nextInt() ^ 0x24e);
                int[] typeChars = new int["".length()];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int next = typeReader.next();
                    CharCodec codec = CharCodec.forChar(next);
                    typeChars[typeLength] = codec.charOf(codec.codeOf(next) - (typeKey + typeKey + typeKey + typeLength));
                    typeLength++;
                }
                intent.putExtra(new String(typeChars, 0, typeLength), certInfo.type);
                // Builds the key for the issuer extra: each code point is raised by the key XOR
                // its position.
                short issuerKey = (short) (KeySource.nextInt() ^ 0xffffcec5);
                int[] issuerChars = new int["".length()];
                CodePointReader issuerReader = new CodePointReader("");
                int issuerLength = 0;
                while (issuerReader.hasNext()) {
                    int next = issuerReader.next();
                    CharCodec codec = CharCodec.forChar(next);
                    issuerChars[issuerLength] = codec.charOf((issuerKey ^ issuerLength) + codec.codeOf(next));
                    issuerLength++;
                }
                intent.putExtra(new String(issuerChars, 0, issuerLength), certInfo.issuer);
                // Builds the key for the expireDate extra: each code point is lowered by the key
                // XOR its position.
                short expireDateKey = (short) (KeySource.nextInt() ^ 0xffffe6fa);
                int[] expireDateChars = new int["".length()];
                CodePointReader expireDateReader = new CodePointReader("");
                int expireDateLength = 0;
                while (expireDateReader.hasNext()) {
                    int next = expireDateReader.next();
                    CharCodec codec = CharCodec.forChar(next);
                    expireDateChars[expireDateLength] = codec.charOf(codec.codeOf(next) - (expireDateKey ^ expireDateLength));
                    expireDateLength++;
                }
                intent.putExtra(new String(expireDateChars, 0, expireDateLength), certInfo.expireDate);
                // The key for the expire extra comes from decodeTwoKeys with two
                // SeededRandom-derived shorts.
                intent.putExtra(StringDecoder.decodeTwoKeys("", (short) (SeededRandom.nextInt() ^ 0x3927), (short) (SeededRandom.nextInt() ^ 0x70f7)), certInfo.expire);
                int certIndex = BCCertManageActivity.getCertIndex(activity);
                short indexKey = (short) (LongSlotStore.cachedInt() ^ 0xffffacee);
                short indexStep = (short) (LongSlotStore.cachedInt() ^ 0xffffa540);
                int[] indexChars = new int["".length()];
                CodePointReader indexReader = new CodePointReader("");
                int indexLength = 0;
                while (indexReader.hasNext()) {
                    int next = indexReader.next();
                    CharCodec codec = CharCodec.forChar(next);
                    int code = codec.codeOf(next);
                    short[] keys = KeyTable.keys;
                    // The added amount is keys[...] ^ (2*indexKey + position*indexStep), because +
                    // and * bind before ^; the code is added last.
                    indexChars[indexLength] = codec.charOf((keys[indexLength % keys.length] ^ indexKey + indexKey + indexLength * indexStep) + code);
                    indexLength++;
                }
                intent.putExtra(new String(indexChars, 0, indexLength), certIndex);
                FragmentActivity hostActivity = activity;
                // An Exception from RuntimeGuard.check is caught and ignored, so the launch below
                // goes ahead either way.
                try {
                    RuntimeGuard.check();
                } catch (Exception e) {
                }
                // Request code 1099 tags this launch; the result returns to the host activity's
                // onActivityResult with that code.
                hostActivity.startActivityForResult(intent, 1099);
                activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            // After the launch, control falls into default and returns null.
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        this.handleClick(434431, view);
    }

    public Object dispatch(int i, Object... args) {
        return this.handleClick(i, args);
    }
}
