/*
 * Callback that hands a finished bill-detail request back to its fragment, together with the
 * paging key the request was sent with, so the fragment can tell a first page from a later one.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import app.ui.RandomSource2;

final class BillDetailCompletionListener implements RequestCompletionListener {
    private final TabBillDetailsFragment owner;

    /**
     * Key that was sent with the request. The fragment treats an empty value as a fresh first page
     * and any other value as a page to append.
     */
    private final String prevKey;

    BillDetailCompletionListener(TabBillDetailsFragment fragment, String s) {
        owner = fragment;
        prevKey = s;
    }

    @Override
    public final void onDataControlCompleted(Object obj) {
        owner.onBillDetailCompleted(prevKey, obj);
    }

    @Override
    public Object invoke(int i, Object... objects) {
        // Alternate entry point. Only when the code, reduced modulo the divisor computed here,
        // equals 2865 is the first argument forwarded as the response; every other code does
        // nothing and returns null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                owner.onBillDetailCompleted(prevKey, objects[0]);
                return null;
            default:
                return null;
        }
    }
}
