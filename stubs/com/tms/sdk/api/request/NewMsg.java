/*
 * Stand-in for the push SDK's NewMsg request (com.tms.sdk, not served by a registry): lists the customer's
 * messages from the server. api "newMsg", field type (the kind of messages; empty for all); the answer's
 * "msgs" array holds the messages (see Msg for their fields).
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;
import com.tms.sdk.bean.Msg;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;

public class NewMsg {

    public interface u868u860 {
        void response(APIResult result, ArrayList list);
    }

    private final Context context;

    public NewMsg(Context context) {
        this.context = context;
    }

    public void request(u868u860 callback) {
        request("", callback);
    }

    public void request(String type, u868u860 callback) {
        new APIManager(context).call("newMsg", Collections.singletonMap("type", type), (code, json) -> {
            ArrayList<Msg> msgs = new ArrayList<>();
            JSONArray array = json.optJSONArray("msgs");
            for (int i = 0; array != null && i < array.length(); i++) {
                msgs.add(new Msg(array.optJSONObject(i)));
            }
            callback.response(new APIResult(code), msgs);
        });
    }
}
