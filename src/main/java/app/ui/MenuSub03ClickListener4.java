/*
 * Click listener that hands the clicked view to MenuSub03Fragment.onCardServiceClick0 when
 * dispatch takes its forwarding branch, and otherwise does nothing.
 */
package app.ui;

import android.view.View;

public final class MenuSub03ClickListener4 implements View.OnClickListener {
	
	
	public final MenuSub03Fragment fragment;
	
	

	public MenuSub03ClickListener4(MenuSub03Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		dispatch( 275679, new Object[]{view});
	}

	private Object dispatch(int code, Object[] args) {
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2824: {
				View view = (View) (args[0]);
				this.fragment.onCardServiceClick0(view);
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
