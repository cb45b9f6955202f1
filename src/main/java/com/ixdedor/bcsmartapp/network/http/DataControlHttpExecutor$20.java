/*
 * Sends one HTTP request for a DataControlHttpExecutor, passing the stored URL and context to
 * sendRecvByHTTP and storing the reply in the executor's _responseData.
 */
package com.ixdedor.bcsmartapp.network.http;

import android.content.Context;

import app.ui.RandomSource2;
import app.ui.SessionState;

public class DataControlHttpExecutor$20 implements RequestOperationListener {
    public final DataControlHttpExecutor outer;
    public final Context context;
    public final String requestUrl;

    public DataControlHttpExecutor$20(DataControlHttpExecutor executor, String str, Context context) {
        this.outer = executor;
        this.requestUrl = str;
        this.context = context;
    }

    // Picks the operation from the selector modulo a key computed at runtime
    private Object handle(int selector, Object... args) {
        // Only remainder 3100 sends; any other remainder, including a negative one, returns null
        // with no side effect.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3100: {
                Object param = args[0];
                // The first argument is the negation of SessionState.isReady(); exceptions are not
                // caught and reach the caller.
                this.outer._responseData = this.outer.sendRecvByHTTP(!SessionState.isReady(), this.requestUrl, null, true, this.context);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onRequestOperation(Object param) {
        handle(77515, param);
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
