/*
 * Sends clicks on its view to the simple-login confirm activity's right-button handler. onClick
 * passes a fixed code to dispatch, which calls onRightButtonClick only when the reduced code is
 * 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;

public final class SimpleLoginConfirmClickListener3 implements View.OnClickListener
{
	public final BCSimpleLoginConfirmActivity activity;

	public SimpleLoginConfirmClickListener3(BCSimpleLoginConfirmActivity activity)
	{
		this.activity = activity;
	}


	public Object dispatch(int opcode, Object... args)
	{
		return switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
			// The clicked view is passed on unchanged, so the activity receives the view that was
			// clicked.
			case 2824 -> { var view = (View) args[0]; activity.onRightButtonClick(view); yield null; }

            default -> null;
		};
	}

	private Object dispatchClick(int opcode, Object... args) { return dispatch(opcode, args); }
	
	@Override
	public final void onClick(View view)
	{
		dispatchClick(439392, view);
	}
}
