/*
 * Shows the activity_getebb layout under a fixed title, with no other logic of its own.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

/**
 * 获取金币
 */
public class GetEBBActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getebb);
        setTitle("获得金币");
    }
}
