/*
 * Stand-in for the push SDK's ReadMsg request (com.tms.sdk, not served by a registry): marks messages as
 * read on the server. api "readMsg", field reads: a JSON array of the app's read marks, as given.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;

import org.json.JSONArray;

import java.util.Collections;

public class ReadMsg {

    public interface u868u860 {
        void response(APIResult result);
    }

    private final Context context;

    public ReadMsg(Context context) {
        this.context = context;
    }

    public void request(JSONArray reads, u868u860 callback) {
        new APIManager(context).call("readMsg", Collections.singletonMap("reads", reads),
                (code, json) -> callback.response(new APIResult(code)));
    }
}
