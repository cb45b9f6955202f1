package com.ixdedor.bcsmartapp.network.http;

import android.content.Context;

import app.ui.RandomSource;
import app.ui.SessionState;

/**
 * Callback that, on a request operation, overwrites the owner's _responseData with a sendRecvByHTTP
 * result for requestUrl.
 */
public class DataControlHttpExecutor$31 implements RequestOperationListener {
	
	private Object handle(int opcode, Object... params) {
		// Only code 3100 does work: it fetches the response and stores it on the owner
		switch(opcode % (0x5a775ccf ^ RandomSource.key())) {
			// Matching depends on RandomSource.key() at call time; a zero divisor throws
			// ArithmeticException, and negative opcodes never match.
			case 3100:
			{
				Object result = params[0];
				owner._responseData = owner.sendRecvByHTTP(!SessionState.isReady(), requestUrl, null, true, context);
				break;
			}
		}
		return null;
	}
	
    public final Context context;
    public final String requestUrl;
    public final DataControlHttpExecutor owner;

    public DataControlHttpExecutor$31(DataControlHttpExecutor owner_, String requestUrl_, Context context_) {
        owner = owner_;
        requestUrl = requestUrl_;
        context = context_;
    }

    @Override
    public void onRequestOperation(Object response) {
        // The response argument is passed through but never read by the work.
        handle(206501, response);
    }

    @Override
    public Object dispatch(int opcode, Object... params) {
        return handle(opcode, params);
    }
}
