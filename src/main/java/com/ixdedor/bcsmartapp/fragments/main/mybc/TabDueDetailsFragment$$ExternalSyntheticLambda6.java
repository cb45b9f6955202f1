/*
 * Failure callback for the due-detail request: onDataControlFailed passes its two arguments
 * through dispatch, which calls onDueDetailFailed when the remainder equals 2866, and that handler
 * sends the user back to login.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

import app.ui.RandomSource2;

public final class TabDueDetailsFragment$$ExternalSyntheticLambda6 implements RequestFailureListener {
    public Object dispatch(int re, Object ... args) {
        switch(re%(0x5a775ccf^RandomSource2.nextInt())){
            case 2866    :
                // Both arguments are forwarded, but onDueDetailFailed ignores them.
                this.f$0.onDueDetailFailed(args[0], args[1]);
                return null;
            default:
                return null;
        }
    }



    public final TabDueDetailsFragment f$0;
    public TabDueDetailsFragment$$ExternalSyntheticLambda6(TabDueDetailsFragment fragment) { this.f$0 = fragment;
    }


    @Override
    public Object invoke(int re, Object ... args) { return this.dispatch(re, args); }
    @Override
    public final void onDataControlFailed(Object errorObject, Object error) { this.dispatch(27671, errorObject, error); }
}
