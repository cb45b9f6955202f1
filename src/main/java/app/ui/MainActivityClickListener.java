/*
 * View click listener that hands the clicked view to the main activity's onViewClick. The call
 * goes through dispatch, which runs it only when the fixed seed modulo a runtime-computed divisor
 * matches its case. invoke lets other code drive the same path with its own seed.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;

/**
 * BCMainActivityNew로 클릭 이벤트를 전달하는 View.OnClickListener
 *
 */
public final class MainActivityClickListener implements View.OnClickListener {
	public final BCMainActivityNew mainActivity;

	public MainActivityClickListener(BCMainActivityNew a) {
		this.mainActivity = a;
	}

    @Override
    public final void onClick(View v) {
		dispatch(87161, new Object[]{v});
	}

	private Object dispatch(int s, Object... args) {
		switch (s % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2824: {
				View v = (View) args[0];
				mainActivity.onViewClick(v);
				return null;
			}
		}
		return null;
	}

	public Object invoke(int seed, Object... args) {
		return dispatch(seed, args);
	}
}
