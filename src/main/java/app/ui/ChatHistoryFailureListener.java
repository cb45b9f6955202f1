/*
 * Handles a failed chat-history request by logging a runtime-built message and then closing the
 * activity's progress indicator. onDataControlFailed passes a fixed code to dispatch, which acts
 * only when that code, reduced by a modulus from RandomSource2.nextInt(), equals 2866.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatHistoryActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ChatHistoryFailureListener implements RequestFailureListener
{
	public final BCChatHistoryActivity activity;

	public ChatHistoryFailureListener(BCChatHistoryActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public Object dispatch(int opcode, Object... args)
	{
		return switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt()))
        {
            case 2866 -> {
				var request = args[0];
				var error = args[1];
				// Decode the message text before logging it
				short seed = (short) (SeedSourceA.value() ^ 0x346b);
				short seed2 = (short) (SeedSourceA.value() ^ 0x69c5);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				// Each code point is shifted by both seeds plus its position before it is mapped
				// back, and count trims the array to the characters produced.
				while (reader.hasNext())
				{
					int codePoint = reader.next();
					CharMapper mapper = CharMapper.forCodePoint(codePoint);
					codes[count] = mapper.fromValue(seed + count + mapper.toValue(codePoint) + seed2);
					count++;
				}
				DebugLog.logMessage(new String(codes, 0, count));
				// Unlike the use-info listener, this one logs before it closes progress.
				activity.closeProgress();
				yield null;
			}

            default -> null;
		};
	}

	private Object dispatchFailure(int opcode, Object... args) { return dispatch(opcode, args); }
	@Override
	public void onDataControlFailed(Object request, Object error)
	{
		dispatchFailure(82242, request, error);
	}
}
