/*
 * Shows one fixed layout and nothing else; each onCreateView call inflates a new view, keeps it in
 * the view field and returns it unattached.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.mass.R;

public class CoughingBloodFragment extends BaseFragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_coughing_blood, container, false);

        return view;
    }
}
