/*
 * Forwards a click to the held activity's onBackClick by way of a keyed dispatch that both onClick
 * and invoke go through.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public final class AchvInqClickListener implements View.OnClickListener
{
	public final IxdeDorAchvInqActivity activity;
	
	public AchvInqClickListener(IxdeDorAchvInqActivity activity)
	{
		this.activity = activity;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	private Object dispatch(int id, Object... args)
	{
		// The divisor is a fixed constant XOR DispatchKey.get(), so the case an id reaches depends
		// on that runtime value; an id that leaves any remainder other than 2824 returns null and
		// does nothing.
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 2824:
				{
					View view = (View) args[0];
					activity.onBackClick(view);
					return null;
				}
			default:
				return null;
		}
	}
	
	@Override
	public final void onClick(View v)
	{
		dispatch(374899, v);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
