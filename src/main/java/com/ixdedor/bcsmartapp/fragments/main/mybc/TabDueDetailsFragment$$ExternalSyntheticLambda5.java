/*
 * Completion callback for the due-detail request made in getDueDetail. It keeps the fragment and
 * the requestKey that was sent, and onDataControlCompleted forwards the response through dispatch
 * to onDueDetailCompleted together with that key.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import app.ui.RandomSource2;

public final class TabDueDetailsFragment$$ExternalSyntheticLambda5 implements RequestCompletionListener {
    public Object dispatch(int re, Object ... args) {
        try {
            switch(re%(0x5a775ccf^RandomSource2.nextInt())){
                case 2865    :
                    this.f$0.onDueDetailCompleted(this.f$1, args[0]);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped.
            throw rethrow(thrown);
        }
    }



    public final TabDueDetailsFragment f$0;
    /**
     * The key that was sent with the request. Empty means the first page, so onDueDetailCompleted
     * replaces the list; otherwise it appends.
     */
    public final String f$1;
    public TabDueDetailsFragment$$ExternalSyntheticLambda5(TabDueDetailsFragment fragment, String nextKey) { this.f$0 = fragment;this.f$1 = nextKey;
    }


    @Override
    public Object invoke(int re, Object ... args) { return this.dispatch(re, args); }
    @Override
    final public void onDataControlCompleted(Object wrap) { this.dispatch(47514, wrap); }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
