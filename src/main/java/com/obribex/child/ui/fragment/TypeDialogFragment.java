/*
 * Shows a dialog listing four fixed consultation type strings in a vertical RecyclerView and
 * forwards item clicks to a listener. The adapter is built with the fixed list when the fragment
 * is created. setOnItemClickListener can therefore be called before the dialog is shown, and
 * initRecordRecyclerView applies the stored listener again once the list exists.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.TypeRVAdapter;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

public class TypeDialogFragment extends DialogFragment
{
    Unbinder bind;
    private Context mContext;

    private OnItemClickListener<String> mOnItemClickListener;

    /**
     * Safe to call before onCreateView because mTypeRVAdapter is created at construction. The
     * listener is also kept for initRecordRecyclerView.
     */
    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        mTypeRVAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;

    /**
     * Shared fixed list of type labels; Arrays.asList gives a list whose size cannot change.
     */
    private static final List<String> mTypes = Arrays.asList("问诊咨询", "随访咨询", "医生咨询","线下会诊");
    private TypeRVAdapter mTypeRVAdapter = new TypeRVAdapter(mTypes);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // ButterKnife must bind before initRecordRecyclerView, which uses mRecyclerview.
        View view = inflater.inflate(R.layout.popwindow_record_layout, container);
        mContext = getActivity();
        bind = ButterKnife.bind(this, view);
        initRecordRecyclerView();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (bind != null)
        {
            bind.unbind();
        }
    }

    private void initRecordRecyclerView()
    {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mTypeRVAdapter);
        // Passes on a listener set earlier, so ordering against setOnItemClickListener does not
        // matter.
        if (mOnItemClickListener != null) {

            mTypeRVAdapter.setOnItemClickListener(mOnItemClickListener);
        }
    }
}
