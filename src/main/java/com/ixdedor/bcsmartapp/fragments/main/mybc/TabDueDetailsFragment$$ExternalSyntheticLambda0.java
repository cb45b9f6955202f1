/*
 * Completion callback for the receipt request made in getReceiptInfo. It keeps the fragment and
 * the tapped ResultList row, and onDataControlCompleted sends the response through dispatch, which
 * calls onReceiptInfoCompleted with that row and the response.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.ResultList;

import app.ui.RandomSource2;

public final class TabDueDetailsFragment$$ExternalSyntheticLambda0 implements RequestCompletionListener {
    public Object dispatch(int re, Object ... args) {
        try {
            // Only a remainder of 2865 reaches the fragment; any other remainder returns null and
            // the response is dropped.
            switch(re%(0x5a775ccf^RandomSource2.nextInt())){
                case 2865    :
                    this.f$0.onReceiptInfoCompleted(this.f$1, args[0]);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from onReceiptInfoCompleted leave unchanged through rethrow
            // instead of being wrapped.
            throw rethrow(thrown);
        }
    }



    public final TabDueDetailsFragment f$0;
    public final ResultList f$1;
    public TabDueDetailsFragment$$ExternalSyntheticLambda0(TabDueDetailsFragment fragment, ResultList data) { this.f$0 = fragment;this.f$1 = data;
    }


    @Override
    public Object invoke(int re, Object ... args) { return this.dispatch(re, args); }
    @Override
    public final void onDataControlCompleted(Object response) { this.dispatch(305486, response); }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
