package com.ixdedor.bcsmartapp.network.http;

import android.content.Context;

import app.ui.RandomSource;
import app.ui.SessionState;

/**
 * Callback that, on a request operation, overwrites the owner's _responseData with a sendRecvByHTTP
 * result for finalUrl.
 */
public class DataControlHttpExecutor$4 implements RequestOperationListener {
	
	private Object handle(int opcode, Object... params) {
		// Only code 3100 does work: it fetches the response and stores it on the owner
		switch(opcode % (0x5a775ccf ^ RandomSource.key())) {
			// Java % keeps the opcode's sign, so negative opcodes skip this case; a divisor of
			// zero throws ArithmeticException.
			case 3100:
			{
				Object result = params[0];
				// Any earlier _responseData is replaced on every matching call, whatever the
				// result.
				owner._responseData = owner.sendRecvByHTTP(!SessionState.isReady(), finalUrl, null, true, context);
				break;
			}
		}
		return null;
	}
	
    public final Context context;
    public final String finalUrl;
    public final DataControlHttpExecutor owner;

    // Anonymous event listener class for Request Operation
    public DataControlHttpExecutor$4(DataControlHttpExecutor owner_, String finalUrl_, Context context_) {
        owner = owner_;
        finalUrl = finalUrl_;
        context = context_;
    }

    @Override
    public void onRequestOperation(Object response) {
        handle(305721, response);
    }

    @Override
    public Object dispatch(int opcode, Object... params) {
        return handle(opcode, params);
    }
}
