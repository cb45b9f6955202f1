/*
 * Forwards clicks to IxdeDorUseInqActivity through a code-based dispatcher. onClick passes a fixed
 * code and the view to handle, which reduces the code modulo a divisor derived from DispatchKey
 * and calls onTransDetailClick only on remainder 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class CardUseInqClickListener implements View.OnClickListener {

	public final IxdeDorUseInqActivity activity;

	public CardUseInqClickListener(IxdeDorUseInqActivity activity) {
		this.activity = activity;
	}

	// Routes an operation code to its implementation.
	private Object handle(int opcode, Object... args) {
		switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
			case 2824: {
				View v = (View) args[0];
				activity.onTransDetailClick(v);
				return null;
			}
			default:
				return null;
		}
	}

	@Override
	public final void onClick(View v) {
		handle(87161, v);
	}

	public Object dispatch(int opcode, Object... args) {
		return handle(opcode, args);
	}
}
