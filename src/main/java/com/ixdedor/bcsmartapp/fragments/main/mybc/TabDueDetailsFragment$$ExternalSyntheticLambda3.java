/*
 * Click listener that onCreateView binds to the card-limit row. onClick hands the view to
 * dispatch, which calls onCardLimitClick, opening the web view screen, only when the remainder
 * equals 2824; any other remainder ignores the click.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.view.View;

import app.ui.RandomSource2;

public final /* synthetic */ class TabDueDetailsFragment$$ExternalSyntheticLambda3 implements View.OnClickListener {
    private Object dispatch(int re, Object ... ref) {
        switch(re%(0x5a775ccf^RandomSource2.nextInt())){
            case 2824    :
                // The view is passed along, but onCardLimitClick does not use it.
                this.f$0.onCardLimitClick((View)ref[0]);
                return null;
            default:
                return null;
        }
    }


    public final /* synthetic */ TabDueDetailsFragment f$0;

    public /* synthetic */ TabDueDetailsFragment$$ExternalSyntheticLambda3(TabDueDetailsFragment tabDueDetailsFragment) {
        this.f$0 = tabDueDetailsFragment;
    }
    public Object invoke(int re, Object ... ref) { return this.dispatch(re, ref); }

    @Override
    final public void onClick(View wrap) { this.dispatch(201264, wrap); }
}
