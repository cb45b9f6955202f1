/*
 * Dialog button handler that reaches the PIN-change activity through the PinChangeResponseListener
 * given at construction. On remainder 2823 of its code against the DispatchKey divisor, it clears
 * the activity's confirming state and replaces the text of its comment view.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public class PinChangeClickListener implements DialogInterface.OnClickListener {

	public final PinChangeResponseListener pinChangeResponseListener;

	public PinChangeClickListener(PinChangeResponseListener pinChangeResponseListener) {
		this.pinChangeResponseListener = pinChangeResponseListener;
	}

	// Routes an operation code to its implementation.
	private Object handle(int code, Object... args) {
		switch (code % (0x5a775ccf ^ DispatchKey.value())) {
			case 2823: {
				BCSimpleChangePinActivity.setConfirming(pinChangeResponseListener.pinActivity, false);
				TextView view = pinChangeResponseListener.pinActivity.commentView;
				// Each output code point is the input point's GlyphCodec index minus a CipherTable
				// key, chosen by position and cycling through the table, and then re-encoded.
				// Because + binds tighter than ^, the key is XORed with s + i1 and not with s
				// alone.
				short s = (short) (CipherSeed.value() ^ 0xffffbadf);
				int[] is = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int i1 = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					GlyphCodec codec = GlyphCodec.of(codePoint);
					int index = codec.decode(codePoint);
					short[] keys = CipherTable.keys;
					is[i1] = codec.encode(index - (keys[i1 % keys.length] ^ s + i1));
					i1++;
				}
				view.setText(new String(is, 0, i1));
				return null;
			}
			default:
				return null;
		}
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		handle(454274, dialogInterface, i);
	}

	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}
}
