/*
 * Activity that only runs the base class onCreate and sets no layout of its own.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;

public class ConsultActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
