/*
 * Passes a completed request's result to BCApplication.getBannerLambda0 through a keyed dispatch;
 * route catches any Throwable and throws it again unchanged through rethrow$.
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class BannerCompletionListener implements RequestCompletionListener
{
	// Routes a call to its body by the id modulo a runtime key
	private Object route(int id, Object... args)
	{
		try {
			switch (id % (0x5a775ccf ^ DispatchKey.get()))
			{
				case 2865:
					BCApplication.getBannerLambda0(args[0]);
					return null;
				default:
					return null;
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
	
	@Override
	public final void onDataControlCompleted(Object result)
	{
		route(315408, result);
	}
	
	@Override
	public Object invoke(int A_ID, Object... args)
	{
		return route(A_ID, args);
	}
	
	/**
	 * Casting to the generic T lets a checked exception leave without being declared or wrapped.
	 * The RuntimeException return type lets callers write throw, but the method never returns
	 * normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
