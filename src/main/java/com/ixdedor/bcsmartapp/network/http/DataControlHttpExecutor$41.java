package com.ixdedor.bcsmartapp.network.http;

import android.content.Context;

import app.ui.RandomSource;
import app.ui.SessionState;

/**
 * Unlike its siblings, this one calls the sendRecvByHTTP form without the login flag, and
 * stores its result in _responseData.
 */
public class DataControlHttpExecutor$41 implements RequestOperationListener {
	
	private Object handle(int opcode, Object... params) {
		// Only code 3100 does work: it fetches the response and stores it on the owner
		switch(opcode % (0x5a775ccf ^ RandomSource.key())) {
			// A negative opcode never matches; a divisor of zero throws ArithmeticException.
			case 3100:
			{
				Object result = params[0];
				owner._responseData = owner.sendRecvByHTTP(!SessionState.isReady(), requestUrl, null, context);
				break;
			}
		}
		return null;
	}
	
    public final Context context;
    public final String requestUrl;
    public final DataControlHttpExecutor owner;

    public DataControlHttpExecutor$41(DataControlHttpExecutor owner_, String requestUrl_, Context context_) {
        owner = owner_;
        requestUrl = requestUrl_;
        context = context_;
    }

    @Override
    public void onRequestOperation(Object response) {
        handle(270994, response);
    }

    @Override
    public Object dispatch(int opcode, Object... params) {
        return handle(opcode, params);
    }
}
