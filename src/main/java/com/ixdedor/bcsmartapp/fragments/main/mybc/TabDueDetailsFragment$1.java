/*
 * Layout manager that onDueDetailCompleted sets on the details RecyclerView. canScrollVertically
 * returns what dispatch yields, which is false when the remainder equals 54. The list then does
 * not scroll by itself, and scrolling happens in the activity's sv_bc_list_content, which
 * onScrollChanged watches for paging.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.RandomSource2;

// 세로 스크롤을 막은 레이아웃 매니저
public class TabDueDetailsFragment$1 extends LinearLayoutManager {
    final TabDueDetailsFragment this$0;

    private Object dispatch(int re, Object ... args) {
        switch(re%(0x5a775ccf^RandomSource2.nextInt())) {
            case 54    :
                return false;
            default:
                return null;
        }
    }


    public TabDueDetailsFragment$1(final TabDueDetailsFragment this$0, final Context context) {
        super(context);
        this.this$0 = this$0;
    }

    public Object invoke(int re, Object ... args) { return this.dispatch(re, args); }
    @Override
    public boolean canScrollVertically() { return (Boolean)this.dispatch(362207); }
}
