/*
 * Only calls EBBaseActivity's onCreate; it sets no layout or title of its own.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;

public class GoHospitalActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
