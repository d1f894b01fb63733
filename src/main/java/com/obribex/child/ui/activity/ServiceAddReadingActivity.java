/*
 * Shows a fixed reading page: it loads its layout and sets the title text in populateUI, while
 * bindUI does nothing.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

public class ServiceAddReadingActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_serviceaddreading);
    }

    @Override
    protected void populateUI() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("使用必读");
    }

    @Override
    protected void bindUI() {

    }

}
