/*
 * Takes the date picked in a dialog and stores it on the usage-inquiry activity in two forms: as
 * display text in dateBeforeView and as the afterDate string. dispatchDateSet, reached from
 * onDateSet or invoke, runs only on case 2875. It shifts the picker's zero-based month and joins
 * year, month and day with a separator from TextDecoder.decode for the view. It then builds
 * afterDate from the year plus month and day, each formatted through a pattern built code point by
 * code point.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public class CardUseDateListener implements DatePickerDialog.OnDateSetListener {
    public final IxdeDorUseInqActivity activity;

    public CardUseDateListener(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchDateSet(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2875: {
                DatePicker picker = (DatePicker) args[0];
                int year = (Integer) args[1];
                int month = (Integer) args[2];
                int dayOfMonth = (Integer) args[3];
                TextView dateView = activity.dateBeforeView;
                String separator = TextDecoder.decode("", (short) (SaltSource.current() ^ 0x65e6),
                        (short) (SaltSource.current() ^ 0x1b64));
                // DatePicker months are zero-based
                int monthNumber = month + 1;
                // The view text is plain integer concatenation, so picker values of month 2 and
                // day 5 show as 3 and 5 with no padding.
                dateView.setText(year + separator + monthNumber + separator + dayOfMonth);
                IxdeDorUseInqActivity owner = activity;
                StringBuilder builder = new StringBuilder().append(year).append("");
                Object[] formatArgs = {monthNumber};
                // key and step feed each pattern character: table[index % table.length] is XORed
                // with key + key + index * step, because the sum binds tighter than ^. The
                // character's base is then added before encode.
                short key = (short) (LongSlotStore.cachedInt() ^ 0xffffda47);
                short step = (short) (LongSlotStore.cachedInt() ^ 0xffff9e00);
                // The buffer is sized by UTF-16 length while index counts code points, so only the
                // first index entries form the pattern.
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int base = transform.keyOf(codePoint);
                    short[] table = FrameworkUtil.getShortSlice;
                    codePoints[index] = transform.encode((table[index % table.length] ^ key + key + index * step) + base);
                    index++;
                }
                String pattern = new String(codePoints, 0, index);
                // Month and day go through the same pattern, so any width or padding it applies
                // affects both alike, unlike the unpadded text on dateBeforeView.
                owner.afterDate = builder.append(String.format(pattern, formatArgs)).append("")
                        .append(String.format(pattern, Integer.valueOf(dayOfMonth))).toString();
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // 449365 reaches case 2875 only for a key that divides 446490 and whose magnitude exceeds
        // 2875.
        this.dispatchDateSet(449365, view, year, month, dayOfMonth);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchDateSet(factoryConst, args);
    }
}
