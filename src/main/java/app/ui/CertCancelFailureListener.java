/*
 * Handles a failed request for the cert-cancel screen by closing the activity's progress indicator
 * and then writing a message, decoded from a source string, to DebugLog. Both the listener method
 * and invoke enter the keyed dispatch.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class CertCancelFailureListener implements RequestFailureListener
{
	public final BCCertCancelActivity activity;
	
	public CertCancelFailureListener(BCCertCancelActivity activity)
	{
		this.activity = activity;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	public Object dispatch(int id, Object... args)
	{
		switch (id % (0x5a775ccf ^ DispatchKey.get()))
		{
			case 2866:
				{
					Object param = args[0];
					Object failData = args[1];
					// Progress is closed before the message is built, so the indicator goes away
					// even if building or logging the message throws.
					activity.closeProgress();
					// The key is CipherSeed.get() XOR a constant, cut to a short. Each code point
					// then gets key plus its position added to its CharMapper index before it is
					// mapped back to a char.
					short key = (short) (CipherSeed.get() ^ 0xfffffae0);
					// The array has one slot per char of the source, and length counts the code
					// points actually written, so only the filled part becomes the String.
					int[] codes = new int["".length()];
					CodePointReader reader = new CodePointReader("");
					int length = 0;
					while (reader.hasNext()) {
						int c = reader.next();
						CharMapper mapper = CharMapper.forChar(c);
						codes[length] = mapper.toChar(key + length + mapper.toIndex(c));
						length++;
					}
					DebugLog.logMessage(new String(codes, 0, length));
					return null;
				}
			default:
				return null;
		}
	}
	
	@Override
	public void onDataControlFailed(Object param, Object failData)
	{
		dispatch(434473, param, failData);
	}
	
	@Override
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
}
