/*
 * Shows the current app version and a link to the agreement screen, and turns on logging after
 * repeated taps on the version text. Each tap increments a counter, and taps 10 to 15 each enable
 * logging.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.LogUtil;

public class AboutActivity extends EBBaseActivity {

    @BindView(R.id.version_view)
    TextView versionTextView;
    /**
     * Never reset or decreased, so it counts every tap for the lifetime of the activity.
     */
    private int mOnClickedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_about);
        // Fills the current_version format string with the version name that ConfigManager reports
        // for this context.
        versionTextView.setText(String.format(getString(R.string.current_version), ConfigManager.getVersionName(this)));
    }

    @Override
    protected void bindUI() {
        setTitle(getString(R.string.about_us));
    }

    @OnClick(R.id.agreement)
    void onAgreementClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.version_view)
    void onClickVersionTv(View view) {
        mOnClickedCount++;
        // For example, the 10th tap enables logging and taps 11 to 15 enable it again. From the
        // 16th tap on, nothing more is called here, but an earlier enable is not undone.
        if (mOnClickedCount >= 10 && mOnClickedCount <= 15) {
            LogUtil.setLogEnable(true);
        }
    }
}
