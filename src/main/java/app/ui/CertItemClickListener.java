/*
 * Handles a tap on one certificate row of the certificate management screen. It first compares the
 * certificate's expire value with a text built at run time, and on a match it only shows a message
 * dialog. Otherwise it opens the cancel screen, packing user, type, issuer, expireDate, expire and
 * the activity's current certificate index into the intent. Each value goes under an extra key
 * that is rebuilt from code points just before use. The screen is then started for result with
 * request code 1099 and the page transition animations.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertManageActivity;
import com.lordara.xsafe.cert.CertInfo;

/**
 * Each instance is bound to one activity and one certificate; both are fixed at construction and
 * read on every click.
 */
public class CertItemClickListener implements View.OnClickListener {
    public final BCCertManageActivity activity;
    public final CertInfo certInfo;

    public CertItemClickListener(BCCertManageActivity activity, CertInfo certInfo) {
        this.activity = activity;
        this.certInfo = certInfo;
    }

    @Override
    public void onClick(View v) {
        String expire = certInfo.expire;
        // Base and step each come from a generator call XORed with a fixed constant; the loop then
        // subtracts a per-position offset from every code point.
        short compareBase = (short) (RandomSource3.nextInt2() ^ 0xfffff85c);
        short compareStep = (short) (RandomSource3.nextInt2() ^ 0xffff893d);
        // The array holds one slot per code point of the source text; CharCodec turns each code
        // point into a value and back after the offset is applied.
        int[] compareCodes = new int["".length()];
        CodePointIterator compareReader = new CodePointIterator("");
        int compareLength = 0;
        while (compareReader.hasNext()) {
            int codePoint = compareReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.values;
            // KeyTable entries are picked by position modulo the table length, so a long text
            // wraps around the table instead of running past it.
            compareCodes[compareLength] = codec.fromValue(value - (keys[compareLength % keys.length] ^ compareLength * compareStep + compareBase));
            compareLength++;
        }
        // expire is read without a null check, so a certificate whose expire is null throws
        // NullPointerException before any dialog or screen appears.
        if (expire.equals(new String(compareCodes, 0, compareLength))) {
            DialogHelper.showActivityMessage(activity, ReflectionUtil.transformTextShifted("", (short) (RandomSource3.nextInt2() ^ 0xffffaf54)));
        } else {
            // Each extra below follows the same steps: read one certInfo field, rebuild its key
            // text, then put the pair into the intent.
            Intent intent = new Intent(activity, BCCertCancelActivity.class);

            String user = certInfo.user;
            short userBase = (short) (RandomSource2.nextInt() ^ 0x39a8);
            short userStep = (short) (RandomSource2.nextInt() ^ 0x63d5);
            int[] userKeyCodes = new int["".length()];
            CodePointIterator userKeyReader = new CodePointIterator("");
            int userKeyLength = 0;
            while (userKeyReader.hasNext()) {
                int codePoint = userKeyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                userKeyCodes[userKeyLength] = codec.fromValue(codec.toValue(codePoint) - (userKeyLength * userStep ^ userBase));
                userKeyLength++;
            }
            intent.putExtra(new String(userKeyCodes, 0, userKeyLength), user);

            String type = certInfo.type;
            short typeShift = (short) (BitStateHolder.stateValue() ^ 0x3791);
            int[] typeKeyCodes = new int["".length()];
            CodePointIterator typeKeyReader = new CodePointIterator("");
            int typeKeyLength = 0;
            while (typeKeyReader.hasNext()) {
                int codePoint = typeKeyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                typeKeyCodes[typeKeyLength] = codec.fromValue(codec.toValue(codePoint) - (typeShift + typeShift + typeShift + typeKeyLength));
                typeKeyLength++;
            }
            intent.putExtra(new String(typeKeyCodes, 0, typeKeyLength), type);

            // The issuer key comes from a single helper call rather than an inline loop.
            intent.putExtra(ApkVerifier.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffb298)), certInfo.issuer);

            String expireDate = certInfo.expireDate;
            short expireDateShift = (short) (RandomSource.nextInt() ^ 0x646b);
            int[] expireDateKeyCodes = new int["".length()];
            CodePointIterator expireDateKeyReader = new CodePointIterator("");
            int expireDateKeyLength = 0;
            while (expireDateKeyReader.hasNext()) {
                int codePoint = expireDateKeyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                expireDateKeyCodes[expireDateKeyLength] = codec.fromValue(codec.toValue(codePoint) - (expireDateShift ^ expireDateKeyLength));
                expireDateKeyLength++;
            }
            intent.putExtra(new String(expireDateKeyCodes, 0, expireDateKeyLength), expireDate);

            String expireValue = certInfo.expire;
            short expireAdd = (short) (PcgRandom.nextInt() ^ 0xffffe057);
            short expireSub = (short) (PcgRandom.nextInt() ^ 0xffff8eb4);
            int[] expireKeyCodes = new int["".length()];
            CodePointIterator expireKeyReader = new CodePointIterator("");
            int expireKeyLength = 0;
            while (expireKeyReader.hasNext()) {
                int codePoint = expireKeyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                expireKeyCodes[expireKeyLength] = codec.fromValue(expireAdd + expireKeyLength + codec.toValue(codePoint) - expireSub);
                expireKeyLength++;
            }
            intent.putExtra(new String(expireKeyCodes, 0, expireKeyLength), expireValue);

            int certIndex = BCCertManageActivity.getCertIndex(activity);
            short indexBase = (short) (SeededRandom.nextInt() ^ 0x486c);
            short indexStep = (short) (SeededRandom.nextInt() ^ 0x5a2c);
            int[] indexKeyCodes = new int["".length()];
            CodePointIterator indexKeyReader = new CodePointIterator("");
            int indexKeyLength = 0;
            while (indexKeyReader.hasNext()) {
                int codePoint = indexKeyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = KeyTable.values;
                indexKeyCodes[indexKeyLength] = codec.fromValue((keys[indexKeyLength % keys.length] ^ indexBase + indexBase + indexKeyLength * indexStep) + value);
                indexKeyLength++;
            }
            intent.putExtra(new String(indexKeyCodes, 0, indexKeyLength), certIndex);

            // LaunchHook.run is called right before the launch; any Exception it throws is dropped
            // so the screen still opens.
            try {
                LaunchHook.run();
            } catch (Exception ignored) {}
            // overridePendingTransition has to come right after the start call to apply to this
            // launch.
            activity.startActivityForResult(intent, 1099);
            activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
        }
    }
}
