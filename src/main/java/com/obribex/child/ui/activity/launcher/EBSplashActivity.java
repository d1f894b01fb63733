/*
 * Shows the static start picture for two seconds and then always finishes. If navigation has
 * already been done, it goes to the advert screen when an advert is marked downloaded and to the
 * home screen otherwise. If not, checkNavigated has already started NavigateActivity. A
 * FetchImageService request is started at once with the application context.
 */
package com.obribex.child.ui.activity.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.common.service.FetchImageService;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;

public class EBSplashActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ImageView splashIv = (ImageView) findTargetView(R.id.splash_iv);
        splashIv.setImageResource(R.drawable.ic_start);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                    if (checkNavigated()) {
                        if (SettingUtil.getAdIsDownloaded()) {
                            EBAdActivity.startActivity(context, false);
                        } else {
                            Main3Activity.startActivity(context);
                        }
                    }
                    finish();

            }
        }, 2 * 1000);

        new FetchImageService().doGetSplashOperationDetailRequest(this.getApplicationContext());
    }

    /**
     * This has a side effect: when navigation has not been done it starts NavigateActivity before
     * returning false.
     */
    private boolean checkNavigated() {
        boolean hasNavigated = SettingUtil.getHasNavigated(this);
        if (!hasNavigated) {
            Intent intent = new Intent(this, NavigateActivity.class);
            startActivity(intent);
        }
        return hasNavigated;
    }
}
