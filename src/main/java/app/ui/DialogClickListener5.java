/*
 * Dialog button listener that forwards the clicked dialog and button index to the dialog's
 * onDialogClick. onClick boxes both values into dispatch with a fixed seed. The forwarding runs
 * only when the seed, reduced by a divisor computed at runtime, hits the one handled case; any
 * other seed returns null.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.droidx.DroidXAlertDialog;

/**
 * {@link DroidXAlertDialog}로 클릭 이벤트를 전달하는 OnClickListener
 *
 */
public final class DialogClickListener5 implements DialogInterface.OnClickListener {
	public final DroidXAlertDialog dialog;
	public DialogClickListener5(DroidXAlertDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public final void onClick(DialogInterface v, int which) {
		dispatch(350093, new Object[]{v, which});
	}

	private Object dispatch(int s, Object... args) {
		switch (s % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2823: {
				DialogInterface v = (DialogInterface) args[0];
				// The button index arrives boxed and is unboxed here, so a missing or non-Integer
				// argument would throw.
				int which = (Integer) args[1];
				dialog.onDialogClick(v, which);
				return null;
			}
		}
		return null;
	}

	public Object invoke(int seed, Object... args) {
		return dispatch(seed, args);
	}
}
