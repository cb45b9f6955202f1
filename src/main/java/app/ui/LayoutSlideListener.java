/*
 * Slides the card-limit list's zone layout sideways by the time icon's width after layout.
 * onGlobalLayout passes a fixed code to dispatch, which acts only when the reduced code is 2947.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

public class LayoutSlideListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final BCMainCardLimitListActivity activity;

	public LayoutSlideListener(BCMainCardLimitListActivity activity)
	{
		this.activity = activity;
	}


	public Object dispatch(int opcode, Object... args)
	{
		return switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
			// Runs on every layout pass while the listener is registered; translationX is an
			// absolute target, so repeated passes animate toward the same offset.
			case 2947 -> { activity.zoneLayout.animate().translationX(activity.timeIcon.getWidth()); yield null; }

            default -> null;
		};
	}

	private Object dispatchLayout(int opcode, Object... args)
	{
		return dispatch(opcode, args);
	}

	@Override
	public void onGlobalLayout()
	{
		dispatchLayout(236114);
	}
}
