/*
 * Handles a choice from a list dialog by writing the chosen item text into a TextView, followed by
 * a suffix. Which suffix is used depends on whether currentTag matches a decoded value, ignoring
 * case. The items, target view and tag are fixed in the constructor, so each listener serves one
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public class MyTagChoiceListener implements DialogInterface.OnClickListener {
    public final CharSequence[] items;
    public final String currentTag;
    public final TextView textView;
    final BCMainMyTagActivity activity;

    public MyTagChoiceListener(BCMainMyTagActivity activity, CharSequence[] items, TextView mControlTextView, String currentTag) {
        this.activity = activity;
        this.items = items;
        this.textView = mControlTextView;
        this.currentTag = currentTag;
    }

    // Runs the action selected by the key
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    int which = (Integer) args[1];
                    // which is used directly as an array index, so it must lie between 0 and
                    // items.length - 1; a negative button id such as
                    // DialogInterface.BUTTON_POSITIVE would throw ArrayIndexOutOfBoundsException.
                    String value = this.items[which].toString();
                    TextView textView = this.textView;
                    StringBuilder builder = new StringBuilder().append(value);
                    String str;
                    // equalsIgnoreCase is called on currentTag, so currentTag must not be null.
                    if (this.currentTag.equalsIgnoreCase(TaskNotifier.decodeWeak("", (short) (BitStateHolder.stateValue() ^ 0xd43)))) {
                        str = TracingController.decodeDefault("", (short) (LongSlotStore.cachedInt() ^ 0xffff89cb));
                    } else {
                        short suffixKey = (short) (PcgRandom.nextInt() ^ 0xffffb01b);
                        int[] suffixCodes = new int["".length()];
                        CodePointIterator suffixIterator = new CodePointIterator("");
                        int suffixLength = 0;
                        while (suffixIterator.hasNext()) {
                            int codePoint = suffixIterator.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            // Each suffix code is raised by three times suffixKey plus its index.
                            // For example, key 1 at index 2 adds 5.
                            suffixCodes[suffixLength] = codec.fromCode(suffixKey + suffixKey + suffixKey + suffixLength + codec.toCode(codePoint));
                            suffixLength++;
                        }
                        str = new String(suffixCodes, 0, suffixLength);
                    }
                    // The final text is the chosen item followed by whichever suffix the tag
                    // comparison selected.
                    textView.setText(builder.append(str).toString());
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(424508, dialog, which);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
