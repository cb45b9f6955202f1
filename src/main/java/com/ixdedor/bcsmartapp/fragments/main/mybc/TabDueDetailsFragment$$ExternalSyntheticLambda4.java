/*
 * Scroll listener that afterViews registers on the activity's sv_bc_list_content. Each scroll
 * change goes through dispatch, which calls the fragment's onScrollChanged, where the next page is
 * requested, when the remainder equals 3137.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.view.ViewTreeObserver;

import app.ui.RandomSource2;

public final /* synthetic */ class TabDueDetailsFragment$$ExternalSyntheticLambda4 implements ViewTreeObserver.OnScrollChangedListener {
    private Object dispatch(int re, Object ... ref) {
        switch(re%(0x5a775ccf^RandomSource2.nextInt())){
            case 3137    :
                this.f$0.onScrollChanged();
                return null;
            default:
                return null;
        }
    }


    public final /* synthetic */ TabDueDetailsFragment f$0;

    public /* synthetic */ TabDueDetailsFragment$$ExternalSyntheticLambda4(TabDueDetailsFragment fragment) {
        this.f$0 = fragment;
    }
    public Object invoke(int re, Object ... ref) { return this.dispatch(re, ref); }

    /**
     * No arguments are passed; onScrollChanged reads everything it needs from the fragment and the
     * activity.
     */
    @Override
    public final void onScrollChanged() { this.dispatch(62669); }
}
