/*
 * Sends a view click to the activity's onEventClick method via a private switch chosen by a fixed
 * id; invoke gives outside callers the same path.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MenuClickListener5 implements View.OnClickListener {


	public MenuClickListener5(MyBcMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		dispatch(379860, v);
	}

	/**
	 * The call happens only when the remainder is 2824, with the first argument cast to View;
	 * every other remainder returns null without effect.
	 */
	private final Object dispatch(int opaque, java.lang.Object... androidThis) {
			switch (opaque%(0x5a775ccf ^ RandomSource2.nextInt())) {


				case 2824:
					activity.onEventClick((View)androidThis[0]);
					return null;

			}
		return null;
	}

	public Object invoke(int opaque, Object... androidThis) {
		return dispatch(opaque, androidThis);
	}

	public final MyBcMenuActivity activity;
}
