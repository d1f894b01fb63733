/*
 * An activity that shows the activity_servicemember layout through the base onCreated. Its
 * populateUI, bindUI and bindListener overrides only call the base versions.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

public class ServiceMemberActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_servicemember);
    }

    @Override
    protected void populateUI() {
        super.populateUI();
    }

    @Override
    protected void bindUI() {
        super.bindUI();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
    }
}
