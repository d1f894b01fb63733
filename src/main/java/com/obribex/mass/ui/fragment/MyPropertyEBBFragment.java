/*
 * Shows the user's EBB balance screen. onCreateView inflates the layout and has ButterKnife fill
 * the four view fields, and a caller pushes the balance text in through setYbCoin. The two
 * clickable rows open either the acquire screen or the details screen. The bindings are released
 * in onDestroyView, so setYbCoin works only while the view exists; at other times textView35 is
 * null.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomMineViewBottom;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.GetEBBActivity;
import com.obribex.mass.ui.activity.PropertyDetailsActivity;

public class MyPropertyEBBFragment extends EBBaseFragment {
    View view;
    @Bind(R.id.textView32)
    TextView textView32;
    @Bind(R.id.textView35)
    TextView textView35;
    @Bind(R.id.ebb_get)
    CustomMineView ebbGet;
    @Bind(R.id.ebb_details)
    CustomMineViewBottom ebbDetails;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view=inflater.inflate(R.layout.fragment_mypropertyebb, container, false);
        // Binding must happen before any code reads textView32, textView35, ebbGet or ebbDetails,
        // because they stay null until then.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setYbCoin(String ybCoin) {
        textView35.setText(ybCoin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ebb_details)
    void onClickDetails( View view){
        // The details screen receives type 1 and the current balance text under "hasmsg". Nothing
        // opens when checkIsLogin() returns false.
        if(checkIsLogin()){
            Bundle bundle=new Bundle();
            bundle.putInt("type",1);
            bundle.putString("hasmsg",textView35.getText().toString());
            turnToNextActivity(PropertyDetailsActivity.class,bundle);
        }

    }

    @OnClick(R.id.ebb_get)
    void  onClickGetEbb( View view){
        // Unlike the details row, opening the acquire screen is not gated on checkIsLogin().
        turnToNextActivity(GetEBBActivity.class);
    }
}
