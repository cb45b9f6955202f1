/*
 * Passes a completed push-setting response back to a LoginFragment, together with the agreement
 * flag and text captured at construction. onDataControlCompleted sends 2865 to dispatch, and any
 * throwable raised on the way is rethrown unchanged.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class PushSettingCompletionListener2 implements RequestCompletionListener
{
	public final LoginFragment target;
	public final boolean agreeFlag;
	public final String text;

	public PushSettingCompletionListener2(LoginFragment target, boolean agreeFlag, String text)
	{
		this.target = target;
		this.agreeFlag = agreeFlag;
		this.text = text;
	}


	@Override
	public Object dispatch(int opcode, Object... args)
	{
		try
		{
			return switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt()))
			{
				// The code 2865 reaches this case only when the modulus's absolute value exceeds
				// 2865, because only then is the remainder 2865 itself.
				case 2865 -> { var response = args[0]; target.invoke(173648, agreeFlag, text, response); yield null; }

	            default -> null;
			};
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	private Object dispatchCompletion(int opcode, Object... args) { return dispatch(opcode, args); }
	@Override
	public final void onDataControlCompleted(Object response)
	{
		dispatchCompletion(2865, response);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call site, so checked exceptions escape
		// dispatch without a throws clause; the RuntimeException return type lets callers write
		// throw rethrow(...).
		throw (T) thrown;
	}
}
