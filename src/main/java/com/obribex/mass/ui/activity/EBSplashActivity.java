/*
 * Runs the launch screen. It first deletes stored images through TaskManager, then checks the
 * navigated flag. On first launch it opens the navigation screen and finishes at once. Otherwise
 * it shows the version name and, two seconds later, closes the activities tracked by
 * EBActivityExitReceiver and opens the main screen with a change flag.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.commons.ui.EBActivityExitReceiver;

@SuppressLint("HandlerLeak")
public class EBSplashActivity extends EBBaseActivity {

    @Bind(R.id.splash)
    ImageView       mSplash;
    @Bind(R.id.version_tv)
    TextView mVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Runs before the first-launch check, so images are deleted on every start.
        onLayoutChanged();
        if (getVisibleHeight()) {
            TextView version=(TextView) findViewById(R.id.version_tv);
            version.setText(String.format("版本号:%s", ConfigManager.getVersionName(this)));
            Handler x = new Handler();
            // The main screen opens 2000 ms after creation; nothing in this class cancels the
            // post.
            x.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetResourcesConfiguration();
                }
            }, 2000);

        }
        else {
            // First launch: the navigation screen is already started, so no main-screen switch is
            // scheduled.
            finish();
        }
    }

    @Override
    public void setSystemBarTintManager() {
    }
    @Override
    public void setPadding(int top) {
    }

    private void onLayoutChanged() {
        TaskManager.getInstance(this).deleteImages();
    }

	public void resetResourcesConfiguration() {
        EBActivityExitReceiver.destoryActivities();
        Bundle bundle = new Bundle();
        bundle.putBoolean("change", true);
        startActivityWithExtrasAndFinish(EBMainActivity.class, bundle);
		pushLeftAnimation();
	}

	/**
	 * On first launch, opens the navigation screen and returns false.
	 */
	private boolean getVisibleHeight() {
        // The flag is saved before the navigation screen starts, so only the first launch takes
        // this branch.
        if (!SettingUtil.getHasNavigated(this)) {
            SettingUtil.setHasNavigated(this, true);
            startActivity(new Intent(this, NavigateActivity.class));
            return false;
        }
        return true;
    }
}
