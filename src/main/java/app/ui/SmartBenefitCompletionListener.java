/*
 * On a completed smart-benefit request, logs a decoded message, and when the returned benefit code
 * matches a decoded value, stores three preferences through the fragment's activity: an empty
 * string under one key, the session member id under another and true under a third. All keys and
 * the compared value are rebuilt at run time from seed values.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;

/**
 * Smart 혜택 조회 결과
 */
public class SmartBenefitCompletionListener implements RequestCompletionListener {
    public final LoginFragment fragment;

    public SmartBenefitCompletionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataControlCompleted(Object o) throws Exception {
        DebugLog.log(StringDecoder.decode("",
                (short) (MaskSeed.value() ^ 0x7852), (short) (MaskSeed.value() ^ 0x5993)));

        // A result of any other type throws ClassCastException, which propagates to the caller.
        SmartBenefitResult xmlResult = (SmartBenefitResult) o;

        // equals is called on benefitCode, so the code must be non-null.
        if (xmlResult.benefitCode.equals(TextDecoder.decode("", (short) (KeySeed.value() ^ 0xffffe4e0)))) {
            PrefsStore.putString(fragment.getActivity(), ShiftDecoder.decode("",
                    (short) (ShiftSeed.value() ^ 0x275c), (short) (ShiftSeed.value() ^ 0x188b)), "");

            // Member id is read from the SessionState singleton at the moment the response
            // arrives.
            String userId = SessionState.getInstance().getMemberId();
            PrefsStore.putString(fragment.getActivity(),
                    MaskDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffa059)), userId);

            // 저장 키 문자열 복원
            short base = (short) (XorSeed.value() ^ 0xffffdb43);
            short step = (short) (XorSeed.value() ^ 0xffffda0f);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Each code point is lowered by (position * step) XOR base, with multiplication
                // first; step 3, base 5 at position 2 gives 6 XOR 5 = 3.
                codePoints[length] = mapper.fromValue(mapper.toValue(codePoint) - (length * step ^ base));
                length++;
            }
            PrefsStore.putBoolean(fragment.getActivity(), new String(codePoints, 0, length), true);
        }
    }
}
