/*
 * Settings-style menu with four rows: rate in the app store, about, password management and
 * version check. populateUI finds the rows, and bindUI sets this activity as their click listener.
 * onClick then dispatches on the view id. The version row uses UpdateProxy in non-debug builds and
 * PgUpdate in debug builds, and onDestroy cancels PgUpdate only in the debug case.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.UpdateProxy;
import com.obribex.commons.widget.custom.CustomMineView;

public class MoreActivity extends EBBaseActivity implements View.OnClickListener{

    CustomMineView mCustomViewPraise;
    CustomMineView mCustomViewAbout;
    CustomMineView mCustomViewPsd;
    CustomMineView mCustomViewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreated(R.layout.activity_more);
    }

    @Override
    protected void populateUI() {
        mCustomViewPraise = (CustomMineView) findViewById(R.id.custommineview_praise);
        mCustomViewAbout = (CustomMineView) findViewById(R.id.custommineview_about);
        mCustomViewPsd = (CustomMineView) findViewById(R.id.custommineview_psd);
        mCustomViewVersion = (CustomMineView) findViewById(R.id.custommineview_version);

    }

    @Override
    protected void bindUI() {
        mCustomViewPraise.setOnClickListener(this);
        mCustomViewAbout.setOnClickListener(this);
        mCustomViewPsd.setOnClickListener(this);
        mCustomViewVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.custommineview_praise:
                goMarket();
                break;
            case R.id.custommineview_about:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.custommineview_psd:
                turnToNextActivity(PwdManagerActivity.class);
                break;
            case R.id.custommineview_version:
                if(!ConfigManager.isDebug)
                {
                    // For example, a stored value of 1 passes code 3 to UpdateProxy, and any other
                    // value passes code 1.
                    int code = SettingUtil.getVersionNeedUpdate();
                    if(code == 1)
                        code = 3;
                    else
                        code = 1;
                    UpdateProxy.update(this, EBApplication.getCurProcessName(this), code);
                }else{
                    PgUpdate.checkUpdate(this);
                }

                break;
        }
    }

    public static void doCheckUpdate(){

    }

    private void goMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling only in debug matches onClick, where PgUpdate is used only in debug.
        if(ConfigManager.isDebug)
            PgUpdate.cancelUpdate(this);
    }

}
