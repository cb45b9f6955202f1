/*
 * When a request completes, opens BCSimpleLoginConfirmActivity from the main activity with request
 * code 1099 and a slide transition. The response itself is ignored. The intent carries two string
 * extras and two boolean extras set to true. Their names and string values are built at run time
 * from encoded text and seeds, through decoder helpers or inline loops over CodePointReader and
 * CharCodec.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class LoginConfirmListener implements RequestCompletionListener {
    public final BCMainActivityNew activity;

    public LoginConfirmListener(BCMainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        Intent intent = new Intent(activity.appContext, BCSimpleLoginConfirmActivity.class);
        // extra names and values are decoded at run time
        short keySeed = (short) (SecondarySeed.value() ^ 0x7837);
        // Each inline loop sizes its output array by the encoded text's length and reads code
        // points one at a time. It converts each to a number with the CharCodec for that code
        // point, adjusts it by seeds and its index, and converts it back. The loops differ only in
        // the adjustment formula.
        int[] keyChars = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeKeys.TABLE;
            // This adjustment also mixes in an entry of DecodeKeys.TABLE chosen by index modulo
            // the table length, so the table entries repeat for text longer than the table.
            keyChars[keyLength] = codec.fromValue((table[keyLength % table.length] ^ keySeed + keySeed + keyLength) + value);
            keyLength++;
        }
        String key = new String(keyChars, 0, keyLength);
        short valueSeed = (short) (PrimarySeed.value() ^ 0xffffdc07);
        short valueStep = (short) (PrimarySeed.value() ^ 0xffffa686);
        int[] valueChars = new int[""
                .length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            valueChars[valueLength] = codec.fromValue(codec.toValue(codePoint) - (valueLength * valueStep ^ valueSeed));
            valueLength++;
        }
        intent.putExtra(key, new String(valueChars, 0, valueLength));
        intent.putExtra(KeyDecoder.decode("", (short) (FlagSeed.value() ^ 0x8de)), true);
        String extraKey = ExtraDecoder.decode("", (short) (PrimarySeed.value() ^ 0xffffedb5));
        short extraSeed = (short) (ValueSeed.value() ^ 0xffffd7eb);
        int[] extraChars = new int[""
                .length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            extraChars[extraLength] = codec.fromValue(codec.toValue(codePoint) - (extraSeed ^ extraLength));
            extraLength++;
        }
        intent.putExtra(extraKey, new String(extraChars, 0, extraLength));
        short flagSeed = (short) (FlagSeed.value() ^ 0x33bb);
        short flagOffset = (short) (FlagSeed.value() ^ 0x24a8);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            flagChars[flagLength] = codec.fromValue(flagSeed + flagLength + codec.toValue(codePoint) - flagOffset);
            flagLength++;
        }
        intent.putExtra(new String(flagChars, 0, flagLength), true);
        FragmentActivity host = activity;
        // Any exception thrown by RuntimeGuard.check is swallowed, so the activity is started
        // whatever the check reports.
        try {
            RuntimeGuard.check();
        } catch (Exception e) {}
        // Android hands 1099 back as the request code to the host's onActivityResult when the
        // confirm screen finishes.
        host.startActivityForResult(intent, 1099);
        // The transition override comes directly after starting the activity, which is when
        // Android applies it to that launch.
        activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
