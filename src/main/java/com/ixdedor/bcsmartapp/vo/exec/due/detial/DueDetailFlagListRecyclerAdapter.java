/*
 * Shows the categories from a due-detail response as a clickable text list, and tapping one asks
 * the owning fragment to reload the details for that category. The adapter keeps the caller's list
 * object itself, not a copy. At click time it reads the member number and start date from the
 * fragment's activity summary. It then writes the chosen flag and name back into the fragment and
 * its title view.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.detial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueDetailsFragment;

import java.util.ArrayList;

import app.ui.CryptoUtil3;
import app.ui.RandomSource2;

/**
 * 청구내역 분류 리스트 리사이클러뷰 아답터
 */
public class DueDetailFlagListRecyclerAdapter extends RecyclerView.Adapter<DueDetailFlagListRecyclerAdapter.FlagViewHolder> {

    private Context mContext;

    public ArrayList<FlagList> mList;

    public TabDueDetailsFragment mFragment;

    /**
     * The fragment must be non-null, because every click goes through it and through its
     * activity's mDueSummary.
     */
    public DueDetailFlagListRecyclerAdapter(Context context, TabDueDetailsFragment fragment, ArrayList<FlagList> list) {
        super();
        this.mContext = context;
        this.mFragment = fragment;
        this.mList = list;
    }

    @NonNull
    @Override
    public FlagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        FlagViewHolder viewHolder = new FlagViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final FlagViewHolder holder, int position) {
        // The item is captured as final, so each click uses the FlagList that was bound to this
        // row at that moment.
        final FlagList list = mList.get(position);
        holder.tv_list.setText(list.name);
        holder.tv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is told first, then the request is sent. Only after that are
                // mNowFlag and mNowFlagName updated, so getDueDetail runs while those fields still
                // hold the previous selection.
                mFragment.clickListSelect();
                String memberNumber = mFragment.mActivity.mDueSummary.mbUser;
                String fromDate = mFragment.mActivity.mDueSummary.yyyyMMdd;
                String flag = list.flag;

                // The fourth argument is a string that CryptoUtil3 builds at run time with a key
                // mixed from RandomSource2.value().
                mFragment.getDueDetail(memberNumber, fromDate, flag, CryptoUtil3.decode("jnxz|", (short) (RandomSource2.value() ^ 0x15e2)));
                mFragment.mNowFlag = flag;
                mFragment.mNowFlagName = list.name;
                mFragment.tv_card_payment_details_list_select_title.setText(mFragment.mNowFlagName);
            }
        });
        // The tag lets code that holds only the row view get back its FlagList.
        holder.itemView.setTag(list);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class FlagViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_list;

        public FlagViewHolder(View itemView) {
            super(itemView);
            tv_list = (TextView)itemView.findViewById(R.id.tv_list);
        }
    }
}
