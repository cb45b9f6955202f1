/*
 * Implements the ReadMsg response callback with the APIResult as its only argument. response and
 * invoke both pass through dispatchResponse, which returns null for every selector.
 */
package app.ui;

import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.bean.APIResult;

public final class PushMessageResponseHandler implements ReadMsg.u868u860 {
    private Object dispatchResponse(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 3645:
                APIResult result = (APIResult) args[0];
                // the read receipt's result is not used (PushMsgClickListener's own handler is empty too)
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void response(APIResult result) {
        dispatchResponse(345954, result);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchResponse(__selector, __args);
    }
}
