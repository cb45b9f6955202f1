/*
 * Handles completion of a push request for a BCPushActivity. onDataControlCompleted routes the
 * response through routeCompletion. Its matching branch decodes an error message and a log line,
 * then logs the line. It then marks the activity local-only and parses the response text as a
 * receipt. A parsed receipt goes to the activity to be shown; an I/O or XML parse failure shows
 * the error message and closes the progress indicator.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.xml.parser.ReceiptXMLParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class PushRequestListener implements RequestCompletionListener {
	
	public final BCPushActivity activity;
	
	public PushRequestListener(BCPushActivity activity) {
		this.activity = activity;
	}
	
	private Object routeCompletion(int id, Object... args) {
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2865: {
				Object data = args[0];
				String errorMessage;
				short code;
				
				// Each code point is code plus index plus the character value; the message is
				// built before parsing so either catch block can show it.
				code = (short) (SeededRandom.nextInt() ^ 0x56b6);
				int[] codePoints = new int["".length()];
				StringCharIterator iterator = new StringCharIterator("");
				int index = 0;
				while (iterator.hasNext()) {
					int ch = iterator.next();
					CharTransform t = CharTransform.forChar(ch);
					codePoints[index] = t.transform(code + index + t.value(ch));
					index++;
				}
				errorMessage = new String(codePoints, 0, index);
				
				short logCode = (short) (PcgRandom.nextInt() ^ 0xffff99b5);
				int[] logCodePoints = new int["".length()];
				StringCharIterator logIterator = new StringCharIterator("");
				int logIndex = 0;
				while (logIterator.hasNext()) {
					int ch = logIterator.next();
					CharTransform t = CharTransform.forChar(ch);
					// Log text shifts each character by twice logCode plus its index.
					logCodePoints[logIndex] = t.transform(logCode + logCode + logIndex + t.value(ch));
					logIndex++;
				}
				DebugLog.log(new String(logCodePoints, 0, logIndex));
				
				// The response object's toString() supplies the XML text, so data must not be
				// null.
				String receipt = data.toString();
				ReceiptXMLParser parser = new ReceiptXMLParser(receipt);
				// The flag is set before parsing, so it stays true even when parsing fails.
				activity.localOnly = true;
				
				try {
					// On success the progress indicator is not closed here.
					BCPushActivity.accessShowReceipt(activity, parser.parse());
				} catch (IOException e) {
					DialogHelper.showActivityMessage(activity, errorMessage );
					activity.closeProgress();
				} catch (XmlPullParserException e) {
					DialogHelper.showActivityMessage(activity, errorMessage );
					activity.closeProgress();
				}
				return null;
			}
			default:
				return null;
		}
	}
	
	@Override
	public void onDataControlCompleted(Object data) throws Exception {
		routeCompletion(161617, data);
	}
	
	@Override
	public Object dispatch(int id, Object... args) {
		return routeCompletion(id, args);
	}
	
}
