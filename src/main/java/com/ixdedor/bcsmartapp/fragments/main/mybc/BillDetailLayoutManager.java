/*
 * Linear layout manager for the bill-detail list. The list sits inside the activity's scroll view,
 * whose scroll events drive paging, so scrolling is left to that outer view.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// Disables the list's own vertical scrolling
class BillDetailLayoutManager extends LinearLayoutManager {

    final TabBillDetailsFragment billDetailFragment;

    public BillDetailLayoutManager(TabBillDetailsFragment fragment, Context context) {
        super(context);
        billDetailFragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
