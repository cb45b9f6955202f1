package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.bean.APIResult;

import java.util.ArrayList;

/** The push server's message list goes to BCPushActivity.onNewMsgResult. */
public class PushMessageResponseListener implements NewMsg.u868u860 {
	public final BCPushActivity activity;

	public PushMessageResponseListener(BCPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void response(APIResult result, ArrayList list) {
		// The raw list goes through unchecked, so the activity must handle its element type.
		activity.onNewMsgResult(result, list);
	}
}
