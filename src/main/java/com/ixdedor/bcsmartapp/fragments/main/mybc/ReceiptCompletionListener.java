/*
 * Callback that returns a finished receipt request to its fragment along with the list row that
 * was tapped, so the receipt can be filled with store, card, date and amount fields from that row.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.ResultList;

import app.ui.RandomSource2;

final class ReceiptCompletionListener implements RequestCompletionListener {
    private final TabBillDetailsFragment owner;

    /**
     * Row from the bill list whose store number was requested. Its display fields are copied into
     * the parsed receipt on success.
     */
    private final ResultList list;

    ReceiptCompletionListener(TabBillDetailsFragment fragment, ResultList resultList) {
        owner = fragment;
        list = resultList;
    }

    @Override
    public final void onDataControlCompleted(Object o) {
        owner.onReceiptCompleted(list, o);
    }

    @Override
    public Object invoke(int i, Object... objects) {
        // Forwards the first argument as the response only when the reduced code is 2865; any
        // other code returns null without a call.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                owner.onReceiptCompleted(list, objects[0]);
                return null;
            default:
                return null;
        }
    }
}
