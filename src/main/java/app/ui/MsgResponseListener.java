/*
 * TMS SDK new-message callback that passes the API result and message list straight to
 * LoginResponseListener.handleMessages.
 */
package app.ui;

import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.bean.APIResult;

import java.util.ArrayList;

/**
 * TMS 메시지 응답 리스너
 */
public final class MsgResponseListener implements NewMsg.u868u860 {

    @Override
    public final void response(APIResult apiResult, ArrayList arrayList) {
        LoginResponseListener.handleMessages(apiResult, arrayList);
    }
}
