/*
 * Handles a failed request for the push-message screen by building a message with ReflectHelper
 * from two keys derived from RandomSource2 and writing it to DebugLog; invoke gives one dispatch
 * case access to that handler.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCPushMessageActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class PushFailureListener3 implements RequestFailureListener
{
	final BCPushMessageActivity activity;

	public PushFailureListener3(BCPushMessageActivity activity)
	{
		this.activity = activity; }

	@Override
	public void onDataControlFailed(Object request, Object error) {
		String stringMessage = ReflectHelper.decodeTwoKey("", (short)(RandomSource2.nextInt() ^ 0x3f38), (short)(RandomSource2.nextInt() ^ 0x166));
		DebugLog.logMessage(stringMessage);
	}

	@Override
	public Object invoke(int code, Object... args)
	{
		// The case is chosen by the remainder of code against a divisor taken from RandomSource2;
		// any other remainder returns null.
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
		case 2866: this.onDataControlFailed(args[0], args[1]); return null;
		default: return null;
		}
	}
}
