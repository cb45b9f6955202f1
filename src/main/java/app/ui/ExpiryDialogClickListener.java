/*
 * Dialog click handler for LoginFragment. When clicked it dismisses the dialog, shows progress,
 * stores a date seven days ahead in preferences under a rebuilt key, and moves to the main
 * activity. A boolean extra in the host activity's intent decides whether it also records an
 * analytics state and opens BCPushActivity, and the fragment's isPWChange flag decides whether it
 * opens BCMainWebViewSecureActivity with a string extra. The fragment's activity is finished once
 * these steps have run.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

import java.util.Calendar;

public class ExpiryDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public ExpiryDialogClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        invoke(439391, dialog, Integer.valueOf(which));
    }

    // Runs the handler selected by the call code.
    private Object invoke(int code, Object... args) {
        switch (code % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // Every button index leads to the same steps.
                dialog.dismiss();
                LoginFragment loginFragment = this.fragment;
                loginFragment.showProgress(loginFragment.getActivity());
                Calendar calendar = Calendar.getInstance();
                // add rolls over month and year, so day 28 of a 31-day month plus seven becomes
                // day 4 of the next month.
                calendar.add(Calendar.DAY_OF_MONTH, 0x7);
                StringBuilder builder = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("");
                // Calendar.MONTH is zero-based, hence the +1 before formatting.
                Object[] objectArray = {calendar.get(Calendar.MONTH) + 1};
                // decode the date field format
                short low = (short) (SeedGenerator.getIntSeed() ^ 0xffffedb2);
                short high = (short) (SeedGenerator.getIntSeed() ^ 0xffffde32);
                int[] formatCodes = new int["".length()];
                CharIterator formatIterator = new CharIterator("");
                int formatLength = 0;
                while (formatIterator.hasNext()) {
                    int ch = formatIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Each format character is its code shifted by both seeds plus its index.
                    formatCodes[formatLength] = codec.charFor(low + formatLength + codec.codeOf(ch) + high);
                    formatLength++;
                }
                String format = new String(formatCodes, 0, formatLength);
                // Year, month and day are joined in that order, with month and day passed through
                // the same rebuilt format.
                String date = builder.append(String.format(format, objectArray)).append("")
                        .append(String.format(format, Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))).toString();
                FragmentActivity activity = this.fragment.getActivity();
                short mask = (short) (SeedGenerator.getIntSeed() ^ 0xffff80c1);
                int[] keyCodes = new int["".length()];
                CharIterator keyIterator = new CharIterator("");
                int keyLength = 0;
                while (keyIterator.hasNext()) {
                    int ch = keyIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.codeOf(ch);
                    short[] masks = KeyTable.MASKS;
                    // Since + binds tighter than ^, each code is reduced by the table entry at
                    // index modulo table length, XORed with mask plus index.
                    keyCodes[keyLength] = codec.charFor(value - (masks[keyLength % masks.length] ^ mask + keyLength));
                    keyLength++;
                }
                // The date string is written through PrefsStore under the rebuilt key.
                PrefsStore.save(activity, new String(keyCodes, 0, keyLength), date);
                this.fragment.moveToBCMainActivity();
                // The extra defaults to false when absent, so the analytics state and push screen
                // follow only when the intent sets it.
                if (this.fragment.getActivity().getIntent().getBooleanExtra(TextDecoder.decodeWithShift("", (short) (ShiftSeed.value() ^ 0x541f),
                        (short) (ShiftSeed.value() ^ 0x601b)), false)) {
                    short shift = (short) (BiomeDecoratorGroup.nextInt() ^ 0x4941);
                    int[] stateCodes = new int["".length()];
                    CharIterator stateIterator = new CharIterator("");
                    int stateLength = 0;
                    while (stateIterator.hasNext()) {
                        int ch = stateIterator.next();
                        CharCodec codec = CharCodec.of(ch);
                        stateCodes[stateLength] = codec.charFor(codec.codeOf(ch) - (shift + shift + stateLength));
                        stateLength++;
                    }
                    Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                    Fragment host = this.fragment;
                    Intent intent = new Intent(this.fragment.getActivity(), BCPushActivity.class);
                    try {
                        LaunchGuard.check();
                    } catch (Exception e) {
                    }
                    // Started from the fragment with request code 9908, so the result returns to
                    // LoginFragment.
                    host.startActivityForResult(intent, 9908);
                }

                if (this.fragment.isPWChange) {
                    Intent change_intent = new Intent(this.fragment.getActivity(), BCMainWebViewSecureActivity.class);
                    String extraKey = PlatformUtils.decodeName("", (short) (OffsetSeed.value() ^ 0xffffb655),
                            (short) (OffsetSeed.value() ^ 0xffff9ac4));
                    short shift = (short) (ShiftSeed.value() ^ 0x975);
                    int[] extraCodes = new int["".length()];
                    CharIterator extraIterator = new CharIterator("");
                    int extraLength = 0;
                    while (extraIterator.hasNext()) {
                        int ch = extraIterator.next();
                        CharCodec codec = CharCodec.of(ch);
                        int value = codec.codeOf(ch);
                        short[] masks = KeyTable.MASKS;
                        // Here + again binds first: each code gains the table entry XORed with
                        // twice the shift plus the index.
                        extraCodes[extraLength] = codec.charFor((masks[extraLength % masks.length] ^ shift + shift + extraLength) + value);
                        extraLength++;
                    }
                    change_intent.putExtra(extraKey, new String(extraCodes, 0, extraLength));
                    Fragment host = this.fragment;
                    try {
                        LaunchGuard.check();
                    } catch (Exception e) {
                    }
                    host.startActivity(change_intent);
                }

                this.fragment.getActivity().finish();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        // Exposes the private handler so other code can run a case by its code.
        return this.invoke(code, args);
    }

}
