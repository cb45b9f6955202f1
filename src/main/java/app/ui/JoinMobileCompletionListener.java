/*
 * Reacts to a finished request whose result is a SmartBenefitResult. When its benefitCode matches,
 * the code stores a preference, saves today's date in PmsReceiptDatabase and calls the fragment's
 * joinMobileRece; any other code shows a message on the fragment's activity.
 * onDataControlCompleted routes the result through invoke, which picks the case by a remainder
 * against a divisor mixed from RandomSource2.nextInt().
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;

import java.util.Calendar;

public class JoinMobileCompletionListener
        implements RequestCompletionListener {
    public final LoginFragment fragment;

    public JoinMobileCompletionListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        invoke(196344, result);
    }

    @Override
    public Object invoke(int i, Object... args) {
        // A remainder other than 2865 has no case here, so it falls through to return null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865: {
                Object result = args[0];
                DebugLog.log(ApkVerifier.decodeTwoKeys("", (short) (SeededRandom.nextInt() ^ 21278), (short) (SeededRandom.nextInt() ^ 14264)));
                // result must be a SmartBenefitResult with a non-null benefitCode, or the cast or
                // the equals call throws.
                if (((SmartBenefitResult) result).benefitCode.equals(CryptoUtil.decodeShifted("", (short) (SeededRandom.nextInt() ^ 14919), (short) (SeededRandom.nextInt() ^ 6662)))) {
                    PmsReceiptDatabase db = PmsReceiptDatabase.getInstance(fragment.getActivity());
                    Calendar cal = Calendar.getInstance();
                    // Same two-digit format is used for month and day
                    String dateFormat = CipherUtil.decodeString("", (short) (PcgRandom.nextInt() ^ 0xffffc1fd), (short) (PcgRandom.nextInt() ^ 0xfffffe48));
                    // Calendar.MONTH counts from 0, hence the + 1, so January is formatted as 1;
                    // the year is put in front without formatting.
                    String sysdate = "" + cal.get(Calendar.YEAR) + String.format(dateFormat, cal.get(Calendar.MONTH) + 1) + String.format(dateFormat, cal.get(Calendar.DATE));
                    FragmentActivity activity = fragment.getActivity();
                    short key = (short) (SeedGenerator.getIntSeed() ^ 0xffff99ce);
                    int[] decoded = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int d = iterator.next();
                        CharTransform transform = CharTransform.of(d);
                        // Each character goes through its CharTransform, is reduced by key +
                        // index, and is mapped back; with key 10 the character at index 2 loses
                        // 12.
                        decoded[index] = transform.apply(transform.reverse(d) - (key + index));
                        index++;
                    }
                    PrefsStore.putString(activity, new String(decoded, 0, index), "");
                    db.saveDate(sysdate);
                    // joinMobileRece runs only after the preference and the date have both been
                    // written.
                    fragment.joinMobileRece();

                } else {
                    // A code that doesn't match only shows this message; nothing is stored.
                    DialogHelper.showActivityMessage(fragment.getActivity(), CryptoUtil.decodeOffset("", (short) (LongSlotStore.cachedInt() ^ 0xffffecf7), (short) (LongSlotStore.cachedInt() ^ 0xffffba01)));
                }
                return null;
            }
        }
        return null;
    }
}
