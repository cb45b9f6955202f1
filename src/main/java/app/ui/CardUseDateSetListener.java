/*
 * Handles a date chosen in a DatePickerDialog for the card-use inquiry activity. The chosen year,
 * month and day are shown in the activity's dateAfterView and are also stored as its beforeDate
 * string. onDateSet forwards the picker and its three values into dispatch, which does the work
 * only when its switch matches. Both outputs use month + 1, because the picker counts months from
 * zero.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public class CardUseDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final IxdeDorUseInqActivity cardUseInqActivity;

    public CardUseDateSetListener(IxdeDorUseInqActivity ixdeDorUseInqActivity) {
        this.cardUseInqActivity = ixdeDorUseInqActivity;
    }

    // Callbacks are routed through this keyed switch.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2875: {
                DatePicker datePicker = (DatePicker) args[0];
                int year = (Integer) args[1];
                int month = (Integer) args[2];
                int dayOfMonth = (Integer) args[3];
                // The text goes to dateAfterView, while the stored string goes to beforeDate; both
                // come from the same pick.
                TextView textView = this.cardUseInqActivity.dateAfterView;
                StringBuilder sb = new StringBuilder().append(year);
                // These two shorts feed the per-character decode below, which builds the separator
                // placed between year, month and day.
                short nextInt = (short) (PcgRandom.nextInt() ^ 0xffffa0b9);
                short nextInt2 = (short) (PcgRandom.nextInt() ^ 0xffffdfd2);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i4 = "".length();
                while (stringCharIterator.hasNext()) {
                    int next = stringCharIterator.nextCodePoint();
                    CharTransform forCodePoint = CharTransform.forCodePoint(next);
                    iArr[i4] = forCodePoint.decode(forCodePoint.offsetOf(next) - (nextInt + i4) + nextInt2);
                    i4++;
                }
                String separator = new String(iArr, 0, i4);
                StringBuilder sb2 = sb.append(separator);
                // DatePicker months run 0 to 11, so a month index of 2 is shown and stored as 3.
                int displayMonth = month + 1;
                // The displayed form is year, separator, month, separator, day, with no padding
                // applied here; with month index 2 and day 7 it reads year, separator, 3,
                // separator, 7.
                textView.setText(sb2.append(displayMonth).append(separator).append(dayOfMonth).toString());
                IxdeDorUseInqActivity ixdeDorUseInqActivity = this.cardUseInqActivity;
                Object[] formatArgs = {displayMonth};
                // The format string is decoded at runtime and applied separately to the month and
                // to the day, and each result is appended after the year.
                String format = StringDecoder.decode("", (short) (SeededRandom.nextInt() ^ 0x76a1));
                // beforeDate is rebuilt on every pick and replaces any earlier value.
                ixdeDorUseInqActivity.beforeDate = year + String.format(format, formatArgs) + String.format(format, Integer.valueOf(dayOfMonth));
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        dispatch(434482, datePicker, year, month, dayOfMonth);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
