/*
 * Completion callback for a usage-info request. On a successful result it parses the JSON into a
 * UseInfoDetailResult2, URL-encodes its SeData field, opens the detail view and refreshes the
 * activity's card list. onDataControlCompleted sends the result to dispatch, whose branch is
 * chosen by the action id's remainder modulo a value from RandomSource2.nextInt(). Any throwable
 * raised inside, checked or not, is rethrown as it is, without wrapping.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;

import java.net.URLEncoder;

public class UseInfoResultListener implements RequestCompletionListener {
	public final IxdeDorUseInfoActivity activity;
	/**
	 * Passed both to the parser and to openDetail, so both work with the same request.
	 */
	public final String requestId;
	
	public UseInfoResultListener(IxdeDorUseInfoActivity activity, String requestId) {
		this.activity = activity;
		this.requestId = requestId;
	}
	
	public Object dispatch(int actionId, Object... args) {
		try {
			switch (actionId % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2865: {
				Object oResult = args[0];
				// When AppUtils.isSuccess rejects the result, nothing is parsed and the card list
				// stays as it was.
				if(AppUtils.isSuccess(activity, oResult)){
					//Json Parsing
					BCJsonParser parser = new BCJsonParser();
					UseInfoDetailResult2 useInfoResult = parser.parsingUseInfoDetail2(oResult.toString(), this.requestId);
					String seData = useInfoResult.SeData;
					// decode the obfuscated string argument
					short key = (short) (BitStateHolder.nextValue() ^ 0x16DB);
					short step = (short) (BitStateHolder.nextValue() ^ 0x7DDE);
					int[] codes = new int["".length()];
					StringCharIterator iterator = new StringCharIterator("");
					int index = 0;
					while (iterator.hasNext()) {
						int ch = iterator.nextChar();
						CharTransform transform = CharTransform.of(ch);
						codes[index] = transform.transform((index * step ^ key) + transform.offset(ch));
						index++;
					}
					// The charset name is the string built by the loop above. encode throws for an
					// unsupported name or a null seData, and rethrow hands that exception to the
					// caller.
					useInfoResult.SeData = URLEncoder.encode(seData, new String(codes, 0, index));
					// The detail view is opened before cardList is replaced, and it is given the
					// result object whose SeData is now encoded.
					IxdeDorUseInfoActivity.openDetail(activity, useInfoResult, requestId);
					
					//리스트 카드 정보 갱신
					this.activity.cardList = useInfoResult.cardList;
				}
				return null;
			}
			default:
				return null;
			}
		} catch (Throwable thrown) {
			// rethrow never returns normally; the throw here only gives the compiler a statement
			// that ends this path.
			throw rethrow(thrown);
		}
	}
	
	@Override
	public void onDataControlCompleted(Object resultObj) throws Exception {
		dispatch(255876, resultObj);
	}
	
	@Override
	public Object invoke(int actionId, Object... args) {
		return dispatch(actionId, args);
	}
	
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
