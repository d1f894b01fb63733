/*
 * Shows a horizontal RecyclerView filled by a RecommendDoctorAdapter built from the host activity.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RecommendDoctorAdapter;

public class HeadFragment extends Fragment{
    View view;
    RecyclerView mGallery;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_head,container,false);
        initGallery();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initGallery runs again here after onCreateView, so the list ends up with a second, fresh
        // layout manager and adapter replacing the first pair.
        initGallery();
    }

    /**
     * Reads the inflated view field, so it must only run after onCreateView has assigned it.
     */
    private void initGallery() {
        mGallery= (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGallery.setLayoutManager(manager);
        RecommendDoctorAdapter mAdapter=new RecommendDoctorAdapter(getActivity());
        mGallery.setAdapter(mAdapter);
    }

}
