package com.ixdedor.bcsmartapp.network.http;

import android.content.Context;

import app.ui.RandomSource;
import app.ui.SessionState;

/**
 * Callback that, on a request operation, overwrites the owner's _responseData with a sendRecvByHTTP
 * result for finalUrl.
 */
public class DataControlHttpExecutor$3 implements RequestOperationListener {
	
	private Object handle(int opcode, Object... params) {
		// Only code 3100 does work: it fetches the response and stores it on the owner
		switch(opcode % (0x5a775ccf ^ RandomSource.key())) {
			// The case is reached only when opcode modulo the key-derived divisor is 3100; a zero
			// divisor throws ArithmeticException.
			case 3100:
			{
				Object result = params[0];
				// The session flag is read at call time, not at construction.
				owner._responseData = owner.sendRecvByHTTP(!SessionState.isReady(), finalUrl, null, true, context);
				break;
			}
		}
		return null;
	}
	
    public final Context context;
    public final String finalUrl;
    public final DataControlHttpExecutor owner;

    public DataControlHttpExecutor$3(DataControlHttpExecutor owner_, String finalUrl_, Context context_) {
        owner = owner_;
        finalUrl = finalUrl_;
        context = context_;
    }

    @Override
    public void onRequestOperation(Object response) {
        handle(489278, response);
    }

    @Override
    public Object dispatch(int opcode, Object... params) {
        return handle(opcode, params);
    }
}
