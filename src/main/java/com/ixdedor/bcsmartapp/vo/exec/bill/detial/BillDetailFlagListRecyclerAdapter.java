/*
 * Shows a list of flag entries as tappable text rows for a due-details fragment and drives that
 * fragment's selection. Each bound row shows its entry's name and resets the fragment's title to
 * the current flag name. Tapping a row calls the fragment's clickListSelect, requests due details
 * for that entry's flag, then stores the flag and name as current and shows the name as the title.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.detial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueDetailsFragment;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.FlagList;

import java.util.ArrayList;

import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;

public class BillDetailFlagListRecyclerAdapter extends RecyclerView.Adapter<BillDetailFlagListRecyclerAdapter.FlagViewHolder> {

    private Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes to this list show only after
     * the adapter is notified.
     */
    public ArrayList<FlagList> mList;
    public TabDueDetailsFragment mFragment;

    public BillDetailFlagListRecyclerAdapter (Context context, TabDueDetailsFragment fragment, ArrayList<FlagList> list){
        this.mContext = context;
        this.mFragment = fragment;
        this.mList = list;
    }


    //새로운 뷰 홀더를 생성해야할 때 호출. 즉,새로운 아이템이 들어왔을떄 새로운 아이템 뷰생성
    @Override
    public FlagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,parent,false);
        return new FlagViewHolder(view);
    }


    //position 위치의 아템을 보여줘야 할때 호출
    @Override
    public void onBindViewHolder(@NonNull final FlagViewHolder holder, int position) {
        final FlagList item = mList.get(position);

        holder.tv_list.setText(item.name);
        // Runs on every bind, so the title follows mNowFlagName even before any tap.
        mFragment.tv_card_payment_details_list_select_title.setText(mFragment.mNowFlagName);

        // 항목 클릭리스너 추가
        holder.tv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mFragment.clickListSelect();

                // getDueDetail runs before mNowFlag and mNowFlagName are updated, so during this
                // call the fragment still holds the previous selection.
                mFragment.getDueDetail(mFragment.mActivity.mDueSummary.mbUser, mFragment.mActivity.mDueSummary.yyyyMMdd, item.flag,
                        ArchiveChecker.decode("", (short) (BitStateHolder.getState() ^ 0x646)));
                mFragment.mNowFlag = item.flag;
                mFragment.mNowFlagName = item.name;
                mFragment.tv_card_payment_details_list_select_title.setText(mFragment.mNowFlagName);
            }
        });

        // Keeps the bound entry on the row so code holding the view can read it back with getTag.
        holder.itemView.setTag(item);

    }


    //데이터 셋의 크기를 리턴해줘야 할때 호출
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class FlagViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_list;

        public FlagViewHolder(View itemView) {
            super(itemView);
            tv_list = itemView.findViewById(R.id.tv_list);
        }
    }
}
