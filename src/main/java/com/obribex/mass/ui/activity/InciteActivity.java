/*
 * Activity that only runs the base activity's creation and sets no layout or views.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;

public class InciteActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
