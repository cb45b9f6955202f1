/*
 * Click listener that forwards the clicked view to IxdeDorUseInqActivity.onTopRightClick when
 * dispatch takes its forwarding branch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class UseInqClickListener2 implements View.OnClickListener {
	
	
	public final IxdeDorUseInqActivity activity;
	
	

	public UseInqClickListener2(IxdeDorUseInqActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		dispatch( 216147, new Object[]{view});
	}

	private Object dispatch(int code, Object[] args) {
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2824: {
				View view = (View) (args[0]);
				activity.onTopRightClick(view);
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
