/*
 * Routes a view click to a method on the held EventBenefitFragment through a switch on a fixed id;
 * invoke reaches the same switch with a caller's own id and arguments.
 */
package app.ui;

import android.view.View;

public final class Menu02ClickListener implements View.OnClickListener {


	public Menu02ClickListener(EventBenefitFragment fragment) {
		this.f$0 = fragment;
	}

	@Override
	public final void onClick(View v) {
		dispatch(439392, v);
	}

	/**
	 * Only a remainder of 2824 runs the fragment method, casting the first argument to View; other
	 * remainders fall through to null.
	 */
	private final Object dispatch(int opaque, java.lang.Object... androidThis) {
			switch (opaque%(0x5a775ccf ^ RandomSource2.nextInt())) {


				case 2824:
					f$0._lambda$onCreateView$0$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment((View)androidThis[0]);
					return null;

			}
		return null;
	}

	public Object invoke(int opaque, Object... androidThis) {
		return dispatch(opaque, androidThis);
	}

	public final EventBenefitFragment f$0;
}
