/*
 * Shows an About screen: once the layout is set and views are bound, the version label is filled
 * from ConfigManager's version name, initEvents sets the title, and tapping the agreement entry
 * opens AgreementActivity.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class AboutActivity extends EBBaseActivity {
    @Bind(R.id.version_view)
    TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_about);
        // Must come after setupLayout, because the binder looks the views up in the inflated
        // layout and a required view that is missing makes it throw.
        ButterKnife.bind(this);
        versionTextView.setText(String.format("当前版本:%s",ConfigManager.getVersionName(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initEvents() {
        setTitle("关于我们");
    }

    @OnClick(R.id.agreement)
    void onAgreementClick(View view){
        Intent intent=new Intent();
        intent.setClass(context, AgreementActivity.class);
        context.startActivity(intent);
    }

}
