/*
 * Handles completion of a network request for a tag activity by routing the result through
 * dispatch, whose case is chosen by id modulo a value derived from RandomSource2. The handled case
 * logs a decoded message, closes the activity's progress, and, when AppUtils.checkResponse accepts
 * the result, parses benefit info from its string form and passes it to the activity. Other ids do
 * nothing, and dispatch always returns null.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitResult;

public class MyTagResultListener implements RequestCompletionListener {
	public final BCMainMyTagActivity activity;

	public MyTagResultListener(BCMainMyTagActivity activity){
		this.activity = activity;
	}

	@Override
	public Object dispatch(int id, Object... args) {
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2865:
				Object result = args[0];
				short logKey = (short) (ShiftSeed.value() ^ 0x240b);
				int[] codePoints = new int["".length()];
				StringCharIterator iter = new StringCharIterator("");
				int idx = 0;
				while (iter.hasNext()) {
					int cp = iter.nextCodePoint();
					CharTransform transform = CharTransform.of(cp);
					codePoints[idx] = transform.mapValue(transform.shiftOf(cp) - (logKey + idx));
					idx++;
				}
				DebugLog.logMessage(new String(codePoints, 0, idx));
				activity.closeProgress();
				if(AppUtils.checkResponse(activity, result)){
					BCJsonParser util = new BCJsonParser();
					UseCardBenefitResult myInfo = util.parsingMyBenefitInfo(result.toString());
					BCMainMyTagActivity.onBenefitResult(activity, myInfo);
				}
				break;
		}
		return null;
	}

	@Override
	public void onDataControlCompleted(Object result) throws Exception {
		// The handled case runs only when 92163 modulo the runtime divisor equals 2865.
		dispatch(92163, result);
	}
}
