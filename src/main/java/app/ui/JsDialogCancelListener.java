/*
 * Dialog button listener that cancels a pending WebView JavaScript result, routing both onClick
 * and invoke through the same opcode dispatch.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    public final android.webkit.JsResult result;
    final ChromeClientImpl host;

    public JsDialogCancelListener(ChromeClientImpl chromeclientimpl, android.webkit.JsResult jsresult)
    {
        host = chromeclientimpl;
        result = jsresult;
    }

	
	private Object dispatch(int i, Object aobj[])
	{
		switch (i % (0x5a775ccf ^ DispatchKey.mask()))
		{
		    case 2823:
	        {
	            DialogInterface dialoginterface = (DialogInterface)aobj[0];
	            ((Integer)aobj[1]).intValue();
	            result.cancel();
	            return null;
	        }
	    }
		
		return null;
	}
	 


	@Override
	public void onClick(DialogInterface dialoginterface, int which) {
        // Arguments are boxed in the order the case reads them: dialog first, then button index.
        dispatch(250873, new Object[] { dialoginterface, Integer.valueOf(which) });
    }

	public Object invoke(int i, Object aobj[]) {
        return dispatch(i, aobj);
    }

}
