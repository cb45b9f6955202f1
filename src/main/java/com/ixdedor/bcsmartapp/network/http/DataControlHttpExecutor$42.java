package com.ixdedor.bcsmartapp.network.http;

import android.content.Context;

import app.ui.RandomSource;
import app.ui.SessionState;

/**
 * Callback that stores sendRecvByHTTP's result for requestUrl, passing false where most sibling
 * listeners pass true.
 */
public class DataControlHttpExecutor$42 implements RequestOperationListener {
	
	private Object handle(int opcode, Object... params) {
		// Only code 3100 does work: it fetches the response and stores it on the owner
		switch(opcode % (0x5a775ccf ^ RandomSource.key())) {
			// Matching depends on RandomSource.key() at call time; a zero divisor throws
			// ArithmeticException, and negative opcodes never match.
			case 3100:
			{
				Object result = params[0];
				// The fourth argument is false here.
				owner._responseData = owner.sendRecvByHTTP(!SessionState.isReady(), requestUrl, null, false, context);
				break;
			}
		}
		return null;
	}
	
    public final Context context;
    public final String requestUrl;
    public final DataControlHttpExecutor owner;

    public DataControlHttpExecutor$42(DataControlHttpExecutor owner_, String requestUrl_, Context context_) {
        owner = owner_;
        requestUrl = requestUrl_;
        context = context_;
    }

    @Override
    public void onRequestOperation(Object response) {
        handle(186657, response);
    }

    @Override
    public Object dispatch(int opcode, Object... params) {
        return handle(opcode, params);
    }
}
