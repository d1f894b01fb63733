/*
 * Shows the personal details layout. Its three click handlers open the profile detail screen, open
 * the capture screen with true, or finish this screen.
 */
package com.obribex.children.trash;

import android.os.Bundle;
import android.view.View;

import com.obribex.child.ui.activity.CaptureActivity;
import com.obribex.child.ui.activity.ProfileMyDetailActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

/**
 * 个人详情：编辑资料、扫一扫、关闭。
 */
public class PersonalDetailsActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
    }

    void onClickHeader(View view) {
        // context comes from EBBaseActivity.
        ProfileMyDetailActivity.startActivity(context);
    }

    void onCloseClick(View view) {
        finish();
    }

    void onScanClick(View view) {
        CaptureActivity.startActivity(context, true);
    }
}
