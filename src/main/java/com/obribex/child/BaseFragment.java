package com.obribex.child;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obribex.mass.mvp.view.IBaseView;

import butterknife.Unbinder;

/**
 * Base of the older fragments: keeps the host activity as context, unbinds the bound views with
 * the view, and opens screens.
 */
public class BaseFragment extends Fragment {
    public Context context;
    /**
     * The views a subclass bound (ButterKnife.bind); unbound with the view.
     */
    public Unbinder bind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    protected void turnToNextActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    protected void turnToNextActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Closes the progress dialog of the host screen. */
    public void dismissProgressDialog() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).requestFinish();
        }
    }
}
