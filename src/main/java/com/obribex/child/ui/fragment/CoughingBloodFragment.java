/*
 * Fragment that only inflates fragment_coughing_blood and returns it, with no logic of its own.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.child.R;

public class CoughingBloodFragment extends BaseFragment {
    View view;

    public CoughingBloodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_coughing_blood, container,
                false);
        return view;
    }


}
