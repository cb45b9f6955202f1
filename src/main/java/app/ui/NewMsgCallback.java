package app.ui;

import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.bean.APIResult;

import java.util.ArrayList;

/** The push server's answer to the new-message request sent after a login: logged. */
public class NewMsgCallback implements NewMsg.u868u860 {
    @Override
    public void response(APIResult result, ArrayList list) {
        DebugLog.logVerbose(result.code + " " + list.size());
    }
}
