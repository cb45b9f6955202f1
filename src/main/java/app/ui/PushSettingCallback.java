/*
 * Passes an API response, made of a query string and a JSON object, to the activity's
 * onPushAgreeResult through a switch on a fixed id; invoke reaches the same switch with a caller's
 * own arguments.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class PushSettingCallback implements APIManager.APICallback {


	public PushSettingCallback(BCPushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void response(java.lang.String query, JSONObject json) {
		dispatch(484864, query, json);
	}

	/**
	 * Only a remainder of 3647 forwards the call, casting argument 0 to String and argument 1 to
	 * JSONObject; otherwise nothing runs and null comes back.
	 */
	private final Object dispatch(int opaque, java.lang.Object... androidThis) {
			switch (opaque%(0x5a775ccf ^ RandomSource2.nextInt())) {


				case 3647:
					activity.onPushAgreeResult((java.lang.String)androidThis[0], (JSONObject)androidThis[1]);
					return null;

			}
		return null;
	}

	/**
	 * Arguments must come in the order query, then JSON, to match the casts.
	 */
	public Object invoke(int opaque, Object... androidThis) {
		return dispatch(opaque, androidThis);
	}

	public final BCPushSettingActivity activity;
}
