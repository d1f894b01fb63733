/*
 * Shows the activity_servicemember layout. Its init overrides only call the base versions, so
 * everything beyond the layout comes from EBBaseActivity.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class ServiceMemberActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_servicemember);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initExtras() {
        super.initExtras();
    }
}
