/*
 * Handles a choice in a list dialog by writing the chosen item's text plus a suffix into a
 * TextView. onClick forwards the dialog and the selected index to dispatch, whose branch is picked
 * by the remainder of the action id modulo a value derived from RandomSource2.nextInt(). The
 * suffix depends on whether a string built at runtime equals expectedValue, ignoring case.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

public class BenefitDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Labels shown in the dialog; the selected index is used to look up this array, so it must
	 * follow the dialog's item order.
	 */
	public final CharSequence[] items;
	public final TextView textView;
	public final String expectedValue;
	final IxdeDorUseBenefitActivity activity;
	
	public BenefitDialogListener(IxdeDorUseBenefitActivity activity, CharSequence[] items, TextView textView, String expectedValue) {
		this.activity = activity;
		this.items = items;
		this.textView = textView;
		this.expectedValue = expectedValue;
	}
	
	private Object dispatch(int actionId, Object... args) {
		switch (actionId % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 2823: {
			DialogInterface dialog = (DialogInterface) args[0];
			int which = (Integer) args[1];
			// An index outside items throws ArrayIndexOutOfBoundsException here, before the text
			// view is touched.
			String applyValue = items[which].toString();
			// decode the value to compare against
			short key1 = (short) (PcgRandom.nextInt() ^ 0xFFFFDF8D);
			short key2 = (short) (PcgRandom.nextInt() ^ 0xFFFF95F7);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int ch = iterator.nextChar();
				CharTransform transform = CharTransform.of(ch);
				codes[index] = transform.transform(transform.offset(ch) - (key1 + index) - key2);
				index++;
			}
			String suffix;
			// The match ignores case, so "ABC" equals "abc"; a null expectedValue throws
			// NullPointerException here.
			if (expectedValue.equalsIgnoreCase(new String(codes, 0, index))) {
				suffix = StringDecoder.decode("", (short) (BitStateHolder.nextValue() ^ 0x2007));
			} else {
				short key3 = (short) (BitStateHolder.nextValue() ^ 0x184B);
				int[] codes2 = new int["".length()];
				StringCharIterator iterator2 = new StringCharIterator("");
				int index2 = 0;
				while (iterator2.hasNext()) {
					int ch = iterator2.nextChar();
					CharTransform transform = CharTransform.of(ch);
					codes2[index2] = transform.transform(key3 + key3 + index2 + transform.offset(ch));
					index2++;
				}
				suffix = new String(codes2, 0, index2);
			}
			// The item label and the suffix are joined directly, with no separator between them.
			textView.setText(applyValue + suffix);
			return null;
		}
		default:
			return null;
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) { 
		dispatch(2823, dialog, which);
	}

	/**
	 * Gives callers access to dispatch with any action id; ids whose remainder matches no case do
	 * nothing and return null.
	 */
	public Object invoke(int actionId, Object... args) {
		return dispatch(actionId, args);
	}

}
