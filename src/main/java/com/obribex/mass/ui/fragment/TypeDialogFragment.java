/*
 * Shows a dialog that lists four fixed type strings in a vertical RecyclerView through
 * TypeRVAdapter and forwards item clicks to an OnItemClickListener. The adapter is created
 * together with the fragment, so the listener can be set before or after the view exists.
 */
package com.obribex.mass.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.TypeRVAdapter;

import java.util.Arrays;
import java.util.List;

public class TypeDialogFragment extends DialogFragment {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private OnItemClickListener<String> mOnItemClickListener;

    /**
     * Passes the listener to the adapter at once. This works even before onCreateView because the
     * adapter is a field set at construction, and initRecordRecyclerView passes it again when the
     * view is built.
     */
    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        mTypeRVAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private Context mContext;
    private static final List<String> mTypes = Arrays.asList("问诊咨询", "随访咨询", "医生咨询", "线下会诊");
    /**
     * There is one adapter per fragment instance, reused whenever the view is recreated, and it
     * holds the static list of types.
     */
    private TypeRVAdapter mTypeRVAdapter = new TypeRVAdapter(mTypes);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popwindow_record_layout, container);
        mContext = getActivity();
        ButterKnife.bind(this, view);

        initRecordRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRecordRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mTypeRVAdapter);
        if (mOnItemClickListener != null) {
            mTypeRVAdapter.setOnItemClickListener(mOnItemClickListener);
        }
    }
}
