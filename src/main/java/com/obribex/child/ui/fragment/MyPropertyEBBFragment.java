/*
 * Shows the EBB coin part of the property screen. It inflates its layout, binds its views with
 * Butter Knife, and offers a setter that puts a coin amount into one text view. Clicking the
 * details row opens a details screen that carries the amount on display, and clicking the get row
 * opens the get screen.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.activity.GetEBBActivity;
import com.obribex.child.ui.activity.PropertyDetailsActivity;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomMineViewBottom;

public class MyPropertyEBBFragment extends EBBaseFragment {

    @BindView(R.id.textView32)
    TextView textView32;
    @BindView(R.id.textView35)
    TextView textView35;
    @BindView(R.id.ebb_get)
    CustomMineView ebbGet;
    @BindView(R.id.ebb_details)
    CustomMineViewBottom ebbDetails;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mypropertyebb, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The null check covers calls made before onCreateView binds the views or after they are
     * unbound; such a value is dropped, not stored for later.
     */
    public void setYbCoin(String ybCoin){
        if(textView35!=null){
            textView35.setText(ybCoin);
        }
    }

    @OnClick({R.id.ebb_details})
    void onClickDetails(View v) {
        // Only logged-in users reach the details screen. The bundle carries type 1 and whatever
        // text is on screen, so a value passed to setYbCoin before binding is not sent.
        if (checkIsLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("hasmsg", textView35.getText().toString());
            turnToNextActivity(PropertyDetailsActivity.class, bundle);
        }
    }

    @OnClick({R.id.ebb_get})
    void onClickGetEbb(View v) {
        // This row has no login check, unlike the details row.
        turnToNextActivity(GetEBBActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
