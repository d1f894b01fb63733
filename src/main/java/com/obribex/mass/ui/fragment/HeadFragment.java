/*
 * Shows a horizontal RecyclerView filled by a RecommendDoctorAdapter built from the host activity.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.RecommendDoctorAdapter;

public class HeadFragment extends Fragment {
    RecyclerView mGallery;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_head, container, false);
        // initGallery needs the view field, which is set just above.
        initGallery();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs initGallery a second time, which installs a new layout manager and a new adapter on
        // the same RecyclerView.
        initGallery();
    }

    private void initGallery() {
        mGallery = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGallery.setLayoutManager(manager);
        RecommendDoctorAdapter adapter = new RecommendDoctorAdapter(getActivity());
        mGallery.setAdapter(adapter);
    }
}
