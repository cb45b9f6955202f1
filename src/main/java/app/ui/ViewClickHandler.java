/*
 * Forwards a click to the held ReceiptDetailDialog's onCloseClick through a keyed dispatch that
 * both onClick and invoke enter. An id whose remainder under the runtime divisor is not 2824 does
 * nothing and returns null.
 */
package app.ui;

import android.view.View;

public final class ViewClickHandler implements View.OnClickListener
{
	public final ReceiptDetailDialog dialog;
	
	public ViewClickHandler(ReceiptDetailDialog dialog)
	{
		this.dialog = dialog;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	private Object dispatch(int id, Object... args)
	{
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 2824:
				{
					View view = (View) args[0];
					dialog.onCloseClick(view);
					return null;
				}
			default:
				return null;
		}
	}
	
	@Override
	public final void onClick(View view)
	{
		dispatch(126849, view);
	}
	
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
