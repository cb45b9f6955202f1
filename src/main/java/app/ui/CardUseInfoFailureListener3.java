/*
 * Closes the use-info activity's progress indicator and writes a log line when a request fails.
 * onDataControlFailed passes a fixed code to dispatch, which acts only when that code, reduced by
 * a modulus from RandomSource2.nextInt(), equals 2866.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class CardUseInfoFailureListener3 implements RequestFailureListener
{
	public final IxdeDorUseInfoActivity activity;

	public CardUseInfoFailureListener3(IxdeDorUseInfoActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public Object dispatch(int opcode, Object... args)
	{
		return switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
			// Progress is closed before logging; the request and error are taken from args but not
			// passed on.
			case 2866 -> { var request = args[0]; var error = args[1]; activity.closeProgress(); DebugLog.logMessage(ArchiveChecker.decodeMessage("", (short) (BitStateHolder.nextShort() ^ 0x578))); yield null; }

            default -> null;
		};
	}

	private Object dispatchFailure(int opcode, Object... args) { return dispatch(opcode, args); }
	@Override
	public void onDataControlFailed(Object request, Object error)
	{
		dispatchFailure(92164, request, error);
	}
}
