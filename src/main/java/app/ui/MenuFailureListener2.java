/*
 * Failure listener for a menu activity request. onDataControlFailed passes the request and
 * response messages into a dispatcher keyed by an int code. The matching branch decodes a message
 * and logs it through DebugLog.logInfo.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class MenuFailureListener2 implements RequestFailureListener
{

	final MyBcMenuActivity activity;

	public MenuFailureListener2(MyBcMenuActivity activity)
	{
		this.activity = activity;
	}
	
	public Object dispatch(int code, Object... args) {
        // The branch is picked by code modulo a value from RandomSource2.nextInt(); any other
        // result does nothing and returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866: {
                // Both keys come from RandomSource.nextInt(), so the decoded text depends on that
                // source.
                short base = (short)(RandomSource.nextInt() ^ 0x74ba);
                short shift = (short)(RandomSource.nextInt() ^ 0x4804);
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;

                while(iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.select(codePoint);
                    int offset = transform.addOffset(codePoint);
                    // Per code point: offset minus (base plus index) plus shift, then reduced by
                    // the CharTransform chosen for that code point.
                    codePoints[index] = transform.reduce(offset - (base + index) + shift);
                    ++index;
                }

                DebugLog.logInfo((new String(codePoints, 0, index)));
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
		dispatch(97125, reqMsg, resMsg);
		
	}

}
