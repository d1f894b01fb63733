/*
 * Screen whose creation only defers to the base activity, adding no layout or behaviour of its
 * own.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;

public class ConsultActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
