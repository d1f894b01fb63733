/*
 * Shows the usage-notes layout and sets its title text, with no events or data of its own.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class ServiceAddReadingActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_serviceaddreading);
    }

    @Override
    protected void initWidgets() {
        // Sets the title directly on the layout's txtTitle view.
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText("使用必读");
    }

    @Override
    protected void initEvents() {}
}
