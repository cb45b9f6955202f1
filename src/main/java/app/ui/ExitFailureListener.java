/*
 * Receives data-control failure callbacks for an ExitActivity. Both onDataControlFailed and the
 * generic dispatch entry point route their arguments through handle, which picks a case from the
 * remainder of the token.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ExitFailureListener implements RequestFailureListener{
	final ExitActivity activity;
	public ExitFailureListener(ExitActivity activity) {
		this.activity = activity;
	}
	private Object handle(int token, Object... args) {
		int dx1 = 0x5a775ccf;
        // The divisor depends on RandomSource2.nextInt(), so the case that runs follows that
        // value. A zero divisor would throw ArithmeticException.
        switch (token % (dx1 ^ RandomSource2.nextInt())) {
            case 2866:{
                Object dataControl = args[0];
                Object rollback = args[1];
                break;}
        }
        return null;
    }
    @Override
    public void onDataControlFailed(Object dataControl, Object rollback) {
        handle(37593, dataControl, rollback);
    }
	@Override
	public Object dispatch(int token, Object... args) { return handle(token, args); }
}
