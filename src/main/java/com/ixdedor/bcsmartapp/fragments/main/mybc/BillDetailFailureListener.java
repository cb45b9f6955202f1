/*
 * Callback that routes a failed bill-detail request to its fragment, which re-enables paging,
 * closes the progress indicator and sends the user to login while the activity is alive.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

import app.ui.RandomSource2;

final class BillDetailFailureListener implements RequestFailureListener {
    private final TabBillDetailsFragment owner;

    BillDetailFailureListener(TabBillDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDataControlFailed(Object errorObject, Object exception) {
        owner.onBillDetailFailed(errorObject, exception);
    }

    @Override
    public Object invoke(int i, Object... objects) {
        // Same dispatch scheme as the completion listener, but on code 2866. It passes the first
        // two arguments on as the error object and the exception.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                owner.onBillDetailFailed(objects[0], objects[1]);
                return null;
            default:
                return null;
        }
    }
}
