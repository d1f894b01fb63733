package com.obribex.commons.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the common module's fragments: the subclass inflates its view (inflateRootView), then
 * finds its views (initViews) and starts its work (initOthers).
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateRootView(inflater, container);
        initViews(rootView);
        initOthers();
        return rootView;
    }

    protected abstract View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected void initViews(View view) {
    }

    protected void initOthers() {
    }

    public View findTargetView(int id) {
        return rootView.findViewById(id);
    }
}
