/*
 * Receives the result and message list of a NewMsg request and hands both, unchanged, to the main
 * activity's onMsgResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.bean.APIResult;

import java.util.ArrayList;

public final class NewMsgResponseHandler implements NewMsg.u868u860 {
    public final BCMainActivityNew mainActivity;

    public NewMsgResponseHandler(BCMainActivityNew mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void response(final APIResult result, final ArrayList list) {
        mainActivity.onMsgResult(result, list);
    }
}
