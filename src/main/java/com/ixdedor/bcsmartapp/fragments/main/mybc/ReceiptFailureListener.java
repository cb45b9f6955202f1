/*
 * Callback that sends a failed receipt request to its fragment, which closes the progress
 * indicator and returns to login while the activity is alive.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

import app.ui.RandomSource2;

final class ReceiptFailureListener implements RequestFailureListener {
    private final TabBillDetailsFragment owner;

    ReceiptFailureListener(TabBillDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDataControlFailed(Object requestObject, Object errorObject) {
        owner.onReceiptFailed(requestObject, errorObject);
    }

    @Override
    public Object invoke(int i, Object... objects) {
        // Only code 2866, after reduction by the computed divisor, forwards the two arguments; any
        // other code returns null without a call.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                owner.onReceiptFailed(objects[0], objects[1]);
                return null;
            default:
                return null;
        }
    }
}
