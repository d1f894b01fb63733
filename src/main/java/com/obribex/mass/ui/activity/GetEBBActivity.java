/*
 * Shows the activity_getebb layout under a fixed title, with no other behaviour.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class GetEBBActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getebb);
        setTitle("获得金币");
    }
}
