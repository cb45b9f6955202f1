/*
 * Closes the card-limit activity when the bound view is clicked; onClick passes a fixed code to
 * dispatch, and finish is called only when the reduced code is 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

public class FinishOnClickListener6 implements View.OnClickListener
{
	public final BCMainCardLimitActivity activity;

	public FinishOnClickListener6(BCMainCardLimitActivity activity)
	{
		this.activity = activity;
	}


	public Object dispatch(int opcode, Object... args)
	{
		return switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
			// The clicked view is cast but not needed to finish the activity.
			case 2824 -> { var view = (View) args[0]; activity.finish(); yield null; }

            default -> null;
		};
	}

	private Object dispatchClick(int opcode, Object... args) { return dispatch(opcode, args); }
	@Override
	public void onClick(View view)
	{
		dispatchClick(489002, view);
	}
	
}
