package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// The main screen's first tab ("My BC"). Its body is not in the sources: it holds the list that
// CardUseAmountAdapter2 and CardUsageAdapter fill, and the flags they set when their last row is bound.
public class BCMainMyBCFragment extends Fragment {

    public boolean isRun;
    public boolean mLoadingEnd_1;
    public boolean mLoadingEnd_3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }
}
