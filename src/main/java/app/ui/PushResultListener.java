/*
 * Handles the reply to a push-settings request. It logs a line, then compares the result's benefit
 * code with a decoded expected code. On a match it records today's date in PmsReceiptDatabase,
 * writes an empty string under a decoded preference key and reloads messages. On any other code it
 * closes the progress indicator.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;

import java.util.Calendar;

public class PushResultListener implements RequestCompletionListener {
    public final BCPushActivity activity;

    public PushResultListener(BCPushActivity activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2865: {
                Object result = args[0];
                DebugLog.logLine(CryptoUtil.decodeShifted("",
                        (short) (XorSeed.value() ^ 0xffffb9de), (short) (XorSeed.value() ^ 0xfffff0e3)));
                // The result must be a SmartBenefitResult, otherwise this throws
                // ClassCastException; a null benefitCode throws NullPointerException in equals
                // below.
                String code = ((SmartBenefitResult) result).benefitCode;
                short codeBase = (short) (XorSeed.value() ^ 0xffffd374);
                short codeStep = (short) (XorSeed.value() ^ 0xfffff172);
                // decode the expected result code
                int[] codeChars = new int["".length()];
                CodePointIterator codeIterator = new CodePointIterator("");
                int codeLength = 0;
                while (codeIterator.hasNext()) {
                    int codePoint = codeIterator.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    // Precedence makes the offset (position * codeStep) XOR codeBase, which is
                    // then added to the mapper's index before mapping back.
                    codeChars[codeLength] = mapper.fromIndex((codeLength * codeStep ^ codeBase) + mapper.toIndex(codePoint));
                    codeLength++;
                }
                if (code.equals(new String(codeChars, 0, codeLength))) {
                    PmsReceiptDatabase store = PmsReceiptDatabase.getInstance(activity);
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from zero, so March (2) becomes 3.
                    Object[] monthArgs = {calendar.get(Calendar.MONTH) + 1};
                    String format = CardTextResolverB.resolve("", (short) (ShiftSeed.value() ^ 0x2505));
                    // Joins the year with the month and the day, each passed through the same
                    // resolved format string.
                    String today = year + String.format(format, monthArgs)
                            + String.format(format, Integer.valueOf(calendar.get(Calendar.DATE)));
                    BCPushActivity pushActivity = activity;
                    short keyBase = (short) (OffsetSeed.value() ^ 0x78ad);
                    short keyShift = (short) (OffsetSeed.value() ^ 0x11c5);
                    // decode the preference key
                    int[] keyChars = new int["".length()];
                    CodePointIterator keyIterator = new CodePointIterator("");
                    int keyLength = 0;
                    while (keyIterator.hasNext()) {
                        int codePoint = keyIterator.next();
                        CodePointMapper mapper = CodePointMapper.of(codePoint);
                        // Subtracts keyBase plus the position, then keyShift, from each code
                        // point's index.
                        keyChars[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (keyBase + keyLength) - keyShift);
                        keyLength++;
                    }
                    PrefsStore.putString(pushActivity, new String(keyChars, 0, keyLength), "");
                    // The date and the cleared preference are written before messages are
                    // reloaded, so the reload sees the updated state.
                    store.saveDate(today);
                    BCPushActivity.accessLoadMessages(activity);
                } else {
                    // Any non-matching code only closes the progress indicator and stores nothing.
                    activity.closeProgress();
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        call(310447, result);
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
