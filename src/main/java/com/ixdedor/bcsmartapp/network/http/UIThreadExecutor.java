/*
 * Runnable executor that routes run() and setOperationListener through handle. One remainder
 * notifies the stored RequestOperationListener with null, another stores a new listener and
 * returns this, and every other remainder goes to BaseExecutor.dispatch.
 */
package com.ixdedor.bcsmartapp.network.http;

import app.ui.RandomSource2;

public class UIThreadExecutor extends BaseExecutor
                            implements Runnable {

    @Override
    public void run() {
        handle(306290);
    }

    // 처리하지 않는 연산은 나머지 값으로 상위 클래스에 넘긴다
    private Object handle(int operation, Object... args) {
        int op = operation % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (op) {
            case 3669:
                // Needs a listener stored first; with none set, this throws NullPointerException.
                _operationListener.onRequestOperation(null);
                return null;
            case 2:
                _operationListener = (RequestOperationListener)args[0];
                return this;
        }
        return super.dispatch(op, args);
    }

    public UIThreadExecutor setOperationListener(RequestOperationListener operationListener) {
        return (UIThreadExecutor)handle(133949, operationListener);
    }

    @Override
    public Object dispatch(int operation, Object... args) {

        return handle(operation, args);
    }
}
