/*
 * Forwards a click to the held BCSimpleLoginConfirmActivity's onLeftButtonClick through a keyed
 * dispatch that both onClick and invoke enter. Only an id whose remainder under the runtime
 * divisor is 2824 reaches the call; any other id returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;

public final class SimpleLoginConfirmClickListener implements View.OnClickListener
{
	public final BCSimpleLoginConfirmActivity activity;
	
	public SimpleLoginConfirmClickListener(BCSimpleLoginConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	private Object dispatch(int id, Object... args)
	{
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 2824:
				{
					View view = (View) args[0];
					activity.onLeftButtonClick(view);
					return null;
				}
			default:
				return null;
		}
	}
	
	@Override
	public final void onClick(View v)
	{
		dispatch(97083, v);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
