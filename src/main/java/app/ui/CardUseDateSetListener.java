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
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2875: {
                DatePicker datePicker = (DatePicker) objArr[0];
                int year = (Integer) objArr[1];
                int month = (Integer) objArr[2];
                int dayOfMonth = (Integer) objArr[3];
                TextView textView = this.cardUseInqActivity.dateAfterView;
                StringBuilder sb = new StringBuilder().append(year);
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
                int displayMonth = month + 1;
                textView.setText(sb2.append(displayMonth).append(separator).append(dayOfMonth).toString());
                IxdeDorUseInqActivity ixdeDorUseInqActivity = this.cardUseInqActivity;
                Object[] formatArgs = {displayMonth};
                String format = StringDecoder.decode("", (short) (SeededRandom.nextInt() ^ 0x76a1));
                ixdeDorUseInqActivity.beforeDate = year + String.format(format, formatArgs) + String.format(format, Integer.valueOf(dayOfMonth));
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        dispatch(434482, datePicker, i, i2, i3);
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
