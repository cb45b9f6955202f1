/*
 * Request completion callback that passes the JSON result straight to the lock number tab
 * fragment's handleRequestResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class LockNumberResultListener implements RequestCompletionListener {
	
	
	public final TabFragment_LockNumber fragment;
	
	

	public LockNumberResultListener(TabFragment_LockNumber fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDataControlCompleted(Object jsonObject) {
		dispatch( 454316, new Object[]{jsonObject});
	}

	public Object dispatch(int code, Object[] args) {
		try {
			switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
				case 2865: {
					Object jsonObject = args[0];
					fragment.handleRequestResult(jsonObject);
					return null;
				}
					
				default:
					return null;
			}
		} catch (Throwable t) {
			// Any throwable from the fragment, checked ones included, propagates unchanged rather
			// than wrapped.
			throw rethrow(t);
		}
	}

	@Override
	public Object invoke(int code, Object... args) {
		return dispatch(code, args);
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The unchecked cast to T is erased, so the throw compiles without declaring T; the return
		// type only lets callers write throw rethrow(t).
		throw (T) throwable;
	}
}
