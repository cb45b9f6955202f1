/*
 * Dialog button listener that forwards the dialog and the pressed button index to
 * SessionTimer.handleDialogClick.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener7 implements DialogInterface.OnClickListener {
	
	
	public final SessionTimer sessionTimer;
	
	

	public DialogClickListener7(SessionTimer sessionTimer) {
		this.sessionTimer = sessionTimer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dispatch( 87160, new Object[]{dialog, which});
	}

	private Object dispatch(int code, Object[] args) {
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2823: {
				DialogInterface dialog = ((DialogInterface) args[0]);
				// onClick boxes which into the argument array, and it is unboxed here.
				int which = ((Integer) args[1]).intValue();
				sessionTimer.handleDialogClick(dialog, which);
				return null;
			}
				
			default:
				return null;
		}
	}

	public Object invoke(int code, Object... args) {
		return dispatch(code, args);
	}
}
