/*
 * Failure listener for CertLoginFragment. On a failed request it logs a decoded message, closes
 * the fragment's progress indicator, then shows a decoded message on the fragment's activity. The
 * work goes through a dispatcher keyed by an int code.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ProgressFailureListener implements RequestFailureListener
{
	public final CertLoginFragment fragment;

	public ProgressFailureListener(CertLoginFragment fragment)
	{
		this.fragment = fragment;
	}

	public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866: {
                Object resMsg = args[1];
                String logMessage = (new String(ReflectionUtils.decodeText("", (short)(RandomSource3.nextInt2() ^ 0xffffaf79))));
                DebugLog.logInfo(logMessage);
                // The progress indicator is closed before the message dialog appears.
                fragment.closeProgress();
                DialogHelper.showActivityMessage(fragment.getActivity(), ApkVerifier.decodeOneKey("", (short)(PcgRandom.nextInt() ^ 0xffffa7e7)));
                break;
            }
        }

        return null;
    }


    @Override
    public Object invoke(int code, Object... args){ return dispatch(code, args);}
	


	@Override
	public void onDataControlFailed(Object reqMsg, Object resMsg)
	{
		dispatch(92164, reqMsg, resMsg);
		
	}

}
