/*
 * Carries a completed request's result back to BCLocationActivity.onGpsAgreeResult, together with
 * the flag fixed at construction. onDataControlCompleted sends a fixed code through route, which
 * forwards only on a remainder of 2865 under the runtime key.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class LocationRequestListener implements
		RequestCompletionListener {

	
	public final BCLocationActivity activity;
	/**
	 * Captured once and passed unchanged alongside every result this listener forwards.
	 */
	public final boolean flag;
	
	public LocationRequestListener(BCLocationActivity activity, boolean flag) {
	    this.activity = activity;
		this.flag = flag;
	}

	// call codes are reduced modulo the runtime dispatch key
	private Object route(int type, Object... args) throws Exception {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2865: {
			Object result = args[0];
			activity.onGpsAgreeResult(flag, result);
			return null;
		}
		default: {
			return null;
		}
		}
	}
	@Override
	public final void onDataControlCompleted(Object result) throws Exception {
		 route(121929, result);
	}

	/**
	 * Runs route with a caller's own code and wraps any exception in RuntimeException, because
	 * invoke declares no checked exceptions.
	 */
	@Override
	public Object invoke(int type, Object... args) {
		try {
			return route(type, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
