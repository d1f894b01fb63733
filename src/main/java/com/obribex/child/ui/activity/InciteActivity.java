/*
 * Activity whose onCreate only calls through to EBBaseActivity and adds nothing of its own.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;

public class InciteActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
