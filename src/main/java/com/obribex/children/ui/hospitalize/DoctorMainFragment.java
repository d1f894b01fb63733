/*
 * Marked deprecated, this fragment shows a search bar that opens DoctorSearchActivity.
 * onCreateView inflates the layout, binds the view fields and Thunder, then runs initSteps.
 * initOthers attaches the click listener to mLayoutSearch, and onDestroyView releases the Thunder
 * binding.
 */
package com.obribex.children.ui.hospitalize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.mass.R;

import thunder.Thunder;

@Deprecated
public class DoctorMainFragment extends EBBaseFragment {
    @BindView(R.id.search_signal)
    ImageView mSearchSignal;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.textView25)
    TextView mTextView25;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_doctormain, container, false);
        // The ButterKnife binding is kept in the inherited bind field, and the view fields are
        // usable only after this line.
        bind = ButterKnife.bind(this, viewRoot);
        Thunder.bind(this);
        initSteps();
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the Thunder.bind call in onCreateView.
        Thunder.unbind(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries 14 under the key INTEGER. getActivity must be non-null at tap
                // time, so taps are only handled while the fragment is attached.
                Intent intent = new Intent(getActivity(), DoctorSearchActivity.class);
                intent.putExtra("INTEGER", 14);
                getActivity().startActivity(intent);
            }
        });
    }

}
